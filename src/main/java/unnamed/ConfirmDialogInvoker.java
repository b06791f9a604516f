/*
 * Packs thirty small Compose lambdas into one Function3, and the byte field picks the body at each
 * invoke. Kinds 0 and 1 are measure lambdas: they take a MeasureScope, a Measurable and
 * constraints. They measure the child against constraints offset by twice a 10 dp padding, then
 * report a size shrunk by that amount on one axis. Every other kind takes a RowScope or
 * ColumnScope, a Composer and changed flags, and either emits one localized label through
 * Dialogs.text or skips its group. The kind is final, so each instance always runs the same
 * branch.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;

import com.lordalin.netcage.R;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function3;

/**
 * Callers choose the behaviour by the byte passed in. The three Object arguments are cast inside
 * the chosen branch, so passing a scope of the wrong shape for the kind fails with
 * ClassCastException when invoked, not at compile time.
 */
public final class ConfirmDialogInvoker implements Function3 {
    /**
     * Selects the branch of invoke. 0 and 1 are the layout bodies and 2 through 28 name specific
     * labels. Any other byte value, negatives included, falls to the default branch, which shows
     * admin_settings_save.
     */
    public final byte kind;

    /**
     * Stores the selector only and checks nothing, so an out-of-range byte is accepted and later
     * handled by the default branch.
     */
    public ConfirmDialogInvoker(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        RowScope rowScope;
        Composer composer;
        int changedFlags;
        Composer composerImpl;
        // Shared Unit value returned by every content branch, since these composable bodies
        // produce no data.
        Object result = Unit.INSTANCE;
        // Content is emitted only when its inputs changed; otherwise the group is skipped.
        boolean changed = false;
        // The byte is widened to int for the switch; cases 0 through 28 match exactly and
        // everything else goes to default.
        switch (this.kind) {
            case 0:
                // The first argument must be the MeasureScope of the running measure pass, because
                // both the pixel conversion and the final layout call go through it.
                MeasureScope layoutScope = (MeasureScope) first;
                Measurable child = (Measurable) second;
                Object constraints = third;
                // Converts 10 dp to whole pixels with the scope's density; at density 2.5 this
                // gives 25 px.
                int paddingPx = Layouts.toPx(layoutScope, 10.0f);
                // Padding counts on both sides of the axis, so 25 px becomes 50.
                int i = paddingPx * 2;
                // The child is measured against the incoming constraints offset by the doubled
                // padding on the horizontal axis only; the vertical offset passed is zero.
                Placeable measure = Layouts.measure(child, Layouts.offset(i, 0, constraints));
                // The reported width is the child's measured width less both paddings, so a 300 px
                // child with 50 px of padding reports 250 px. The height is passed through
                // unchanged.
                int width = measure.getWidth() - i;
                // No alignment lines are exported. The placement object receives the measured
                // child and the single-side padding, with byte 1 where the vertical branch passes
                // 0.
                return layoutScope.layout(width, measure.getHeight(), MapsKt.emptyMap(), new PaddedPlacement(measure, paddingPx, (byte) 1));
            case 1:
                MeasureScope layoutScope2 = (MeasureScope) first;
                Measurable child2 = (Measurable) second;
                Object constraints2 = third;
                int paddingPx2 = Layouts.toPx(layoutScope2, 10.0f);
                int doublePadding = paddingPx2 * 2;
                // Same steps as kind 0 with the axes swapped: only the vertical offset carries the
                // doubled padding.
                Placeable measure2 = Layouts.measure(child2, Layouts.offset(0, doublePadding, constraints2));
                // The height shrinks by both paddings, so with 25 px padding a 400 px measured
                // height gives 350 px. The width passes through.
                int height = measure2.getHeight() - doublePadding;
                // Passes byte 0 to PaddedPlacement where kind 0 passes 1, with the same
                // single-side padding.
                return layoutScope2.layout(measure2.getWidth(), height, MapsKt.emptyMap(), new PaddedPlacement(measure2, paddingPx2, (byte) 0));
            case 2:
                // Content kinds cast the second argument to Composer and unbox the third as the
                // changed-flags int; a null flags value would throw NullPointerException on
                // unboxing.
                RowScope rowScope2 = (RowScope) first;
                composer = (Composer) second;
                changedFlags = (Integer) third;
                // getClass is called only so a null scope fails at once with NullPointerException;
                // the scope is never used to place the text.
                rowScope2.getClass();
                composerImpl = composer;
                // The flag test looks only at bits 0 and 4. It is false only when they read
                // exactly 16, so 16 gives false while 0, 1 and 17 give true. Bit 0 is also passed
                // on its own as the second argument.
                if (composerImpl.shouldExecute((changedFlags & 17) != 16 ? true : changed, changedFlags & 1)) {
                    // Only the string argument is supplied. Mask 262142 has every bit set except
                    // bit 0, so all other parameters keep their defaults.
                    Dialogs.text(Strings2.get(composerImpl, R.string.account_cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    // Skipping lets the composer reuse what the previous composition emitted for
                    // this group instead of rebuilding the text.
                    composerImpl.skipToGroupEnd();
                }
                return result;
            case 3:
                rowScope = (RowScope) first;
                composer = (Composer) second;
                changedFlags = (Integer) third;
                rowScope.getClass();
                // Same bit test as kind 2, written as an if that sets the shared flag. The flag
                // starts false on every call, so no value carries over from another call.
                if ((changedFlags & 17) != 16) {
                    changed = true;
                }
                composerImpl = composer;
                if (composerImpl.shouldExecute(changed, changedFlags & 1)) {
                    // The string is looked up only on the execute path, so a skipped group does no
                    // resource lookup.
                    Dialogs.text(Strings2.get(composerImpl, R.string.pack_retry), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return result;
            case 4:
                rowScope = (RowScope) first;
                composer = (Composer) second;
                changedFlags = (Integer) third;
                rowScope.getClass();
                if ((changedFlags & 17) != 16) {
                    changed = true;
                }
                composerImpl = composer;
                if (composerImpl.shouldExecute(changed, changedFlags & 1)) {
                    Dialogs.text(Strings2.get(composerImpl, R.string.account_family_leave), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return result;
            case 5:
                rowScope = (RowScope) first;
                composer = (Composer) second;
                changedFlags = (Integer) third;
                rowScope.getClass();
                if ((changedFlags & 17) != 16) {
                    changed = true;
                }
                composerImpl = composer;
                if (composerImpl.shouldExecute(changed, changedFlags & 1)) {
                    Dialogs.text(Strings2.get(composerImpl, R.string.account_family_remove), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return result;
            case 6:
                rowScope = (RowScope) first;
                composer = (Composer) second;
                changedFlags = (Integer) third;
                rowScope.getClass();
                if ((changedFlags & 17) != 16) {
                    changed = true;
                }
                composerImpl = composer;
                if (composerImpl.shouldExecute(changed, changedFlags & 1)) {
                    Dialogs.text(Strings2.get(composerImpl, R.string.account_family_cancel_invitation), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return result;
            case 7:
                rowScope = (RowScope) first;
                composer = (Composer) second;
                changedFlags = (Integer) third;
                rowScope.getClass();
                if ((changedFlags & 17) != 16) {
                    changed = true;
                }
                composerImpl = composer;
                if (composerImpl.shouldExecute(changed, changedFlags & 1)) {
                    Dialogs.text(Strings2.get(composerImpl, R.string.account_family_send), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return result;
            case 8:
                // Kinds 8 and 13 receive a ColumnScope instead of a RowScope; otherwise they
                // follow the same null check and flag test.
                ColumnScope columnScope = (ColumnScope) first;
                composer = (Composer) second;
                changedFlags = (Integer) third;
                columnScope.getClass();
                composerImpl = composer;
                if (composerImpl.shouldExecute((changedFlags & 17) != 16 ? true : changed, changedFlags & 1)) {
                    // The text gets a 12 dp padding modifier. Mask 262140 clears bit 1 as well as
                    // bit 0 because the modifier is the second argument supplied.
                    Dialogs.text(Strings2.get(composerImpl, R.string.backup_versions_empty), PaddingModifiers.padding(Modifier.Companion, 12.0f), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262140);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return result;
            case 9:
                rowScope = (RowScope) first;
                composer = (Composer) second;
                changedFlags = (Integer) third;
                rowScope.getClass();
                if ((changedFlags & 17) != 16) {
                    changed = true;
                }
                composerImpl = composer;
                if (composerImpl.shouldExecute(changed, changedFlags & 1)) {
                    // Kinds 9 and 16 render the same account_load_more label and behave
                    // identically.
                    Dialogs.text(Strings2.get(composerImpl, R.string.account_load_more), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return result;
            case 10:
                rowScope = (RowScope) first;
                composer = (Composer) second;
                changedFlags = (Integer) third;
                rowScope.getClass();
                if ((changedFlags & 17) != 16) {
                    changed = true;
                }
                composerImpl = composer;
                if (composerImpl.shouldExecute(changed, changedFlags & 1)) {
                    Dialogs.text(Strings2.get(composerImpl, R.string.backup_version_restore), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return result;
            case 11:
                rowScope = (RowScope) first;
                composer = (Composer) second;
                changedFlags = (Integer) third;
                rowScope.getClass();
                if ((changedFlags & 17) != 16) {
                    changed = true;
                }
                composerImpl = composer;
                if (composerImpl.shouldExecute(changed, changedFlags & 1)) {
                    Dialogs.text(Strings2.get(composerImpl, R.string.backup_restore_confirm), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return result;
            case 12:
                rowScope = (RowScope) first;
                composer = (Composer) second;
                changedFlags = (Integer) third;
                rowScope.getClass();
                if ((changedFlags & 17) != 16) {
                    changed = true;
                }
                composerImpl = composer;
                if (composerImpl.shouldExecute(changed, changedFlags & 1)) {
                    // Kinds 2, 12 and 19 all show account_cancel with the default mask.
                    Dialogs.text(Strings2.get(composerImpl, R.string.account_cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return result;
            case 13:
                ColumnScope columnScope2 = (ColumnScope) first;
                composer = (Composer) second;
                changedFlags = (Integer) third;
                columnScope2.getClass();
                composerImpl = composer;
                if (composerImpl.shouldExecute((changedFlags & 17) != 16 ? true : changed, changedFlags & 1)) {
                    // Same padded column text as kind 8, with the pack_mine_empty string.
                    Dialogs.text(Strings2.get(composerImpl, R.string.pack_mine_empty), PaddingModifiers.padding(Modifier.Companion, 12.0f), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262140);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return result;
            case 14:
                rowScope = (RowScope) first;
                composer = (Composer) second;
                changedFlags = (Integer) third;
                rowScope.getClass();
                if ((changedFlags & 17) != 16) {
                    changed = true;
                }
                composerImpl = composer;
                if (composerImpl.shouldExecute(changed, changedFlags & 1)) {
                    Dialogs.text(Strings2.get(composerImpl, R.string.pack_mine_share), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return result;
            case 15:
                // Kinds 15 and 17 differ from the plain row labels only in the text color they
                // pass.
                rowScope = (RowScope) first;
                composer = (Composer) second;
                changedFlags = (Integer) third;
                rowScope.getClass();
                if ((changedFlags & 17) != 16) {
                    changed = true;
                }
                composerImpl = composer;
                if (composerImpl.shouldExecute(changed, changedFlags & 1)) {
                    // The error color is read from the local color scheme each time the text is
                    // emitted; a value that is not a ColorScheme throws ClassCastException.
                    // The mask is 262138, four below the plain cases, matching the extra color
                    // argument.
                    Dialogs.text(Strings2.get(composerImpl, R.string.pack_mine_delete), null, ColorSchemes.error((ColorScheme) composerImpl.consume(ColorSchemeKt.getLocalColorScheme())), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262138);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return result;
            case 16:
                rowScope = (RowScope) first;
                composer = (Composer) second;
                changedFlags = (Integer) third;
                rowScope.getClass();
                if ((changedFlags & 17) != 16) {
                    changed = true;
                }
                composerImpl = composer;
                if (composerImpl.shouldExecute(changed, changedFlags & 1)) {
                    Dialogs.text(Strings2.get(composerImpl, R.string.account_load_more), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return result;
            case 17:
                rowScope = (RowScope) first;
                composer = (Composer) second;
                changedFlags = (Integer) third;
                rowScope.getClass();
                if ((changedFlags & 17) != 16) {
                    changed = true;
                }
                composerImpl = composer;
                if (composerImpl.shouldExecute(changed, changedFlags & 1)) {
                    // Like kind 15, this label is tinted with the scheme's error color and uses
                    // the 262138 mask.
                    Dialogs.text(Strings2.get(composerImpl, R.string.pack_delete_confirm), null, ColorSchemes.error((ColorScheme) composerImpl.consume(ColorSchemeKt.getLocalColorScheme())), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262138);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return result;
            case 18:
                rowScope = (RowScope) first;
                composer = (Composer) second;
                changedFlags = (Integer) third;
                rowScope.getClass();
                if ((changedFlags & 17) != 16) {
                    changed = true;
                }
                composerImpl = composer;
                if (composerImpl.shouldExecute(changed, changedFlags & 1)) {
                    // account_delete_confirm keeps the default color, unlike the pack deletion
                    // labels of kinds 15 and 17.
                    Dialogs.text(Strings2.get(composerImpl, R.string.account_delete_confirm), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return result;
            case 19:
                rowScope = (RowScope) first;
                composer = (Composer) second;
                changedFlags = (Integer) third;
                rowScope.getClass();
                if ((changedFlags & 17) != 16) {
                    changed = true;
                }
                composerImpl = composer;
                if (composerImpl.shouldExecute(changed, changedFlags & 1)) {
                    Dialogs.text(Strings2.get(composerImpl, R.string.account_cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return result;
            case 20:
                rowScope = (RowScope) first;
                composer = (Composer) second;
                changedFlags = (Integer) third;
                rowScope.getClass();
                if ((changedFlags & 17) != 16) {
                    changed = true;
                }
                composerImpl = composer;
                if (composerImpl.shouldExecute(changed, changedFlags & 1)) {
                    // Kinds 20 and 21 carry the two sync_choice labels, one per instance.
                    Dialogs.text(Strings2.get(composerImpl, R.string.sync_choice_use_cloud), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return result;
            case 21:
                rowScope = (RowScope) first;
                composer = (Composer) second;
                changedFlags = (Integer) third;
                rowScope.getClass();
                if ((changedFlags & 17) != 16) {
                    changed = true;
                }
                composerImpl = composer;
                if (composerImpl.shouldExecute(changed, changedFlags & 1)) {
                    Dialogs.text(Strings2.get(composerImpl, R.string.sync_choice_upload), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return result;
            case 22:
                rowScope = (RowScope) first;
                composer = (Composer) second;
                changedFlags = (Integer) third;
                rowScope.getClass();
                if ((changedFlags & 17) != 16) {
                    changed = true;
                }
                composerImpl = composer;
                if (composerImpl.shouldExecute(changed, changedFlags & 1)) {
                    Dialogs.text(Strings2.get(composerImpl, R.string.admin_confirm), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return result;
            case 23:
                rowScope = (RowScope) first;
                composer = (Composer) second;
                changedFlags = (Integer) third;
                rowScope.getClass();
                if ((changedFlags & 17) != 16) {
                    changed = true;
                }
                composerImpl = composer;
                if (composerImpl.shouldExecute(changed, changedFlags & 1)) {
                    Dialogs.text(Strings2.get(composerImpl, R.string.admin_promotion_save), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return result;
            case 24:
                rowScope = (RowScope) first;
                composer = (Composer) second;
                changedFlags = (Integer) third;
                rowScope.getClass();
                if ((changedFlags & 17) != 16) {
                    changed = true;
                }
                composerImpl = composer;
                if (composerImpl.shouldExecute(changed, changedFlags & 1)) {
                    Dialogs.text(Strings2.get(composerImpl, R.string.admin_cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return result;
            case 25:
                rowScope = (RowScope) first;
                composer = (Composer) second;
                changedFlags = (Integer) third;
                rowScope.getClass();
                if ((changedFlags & 17) != 16) {
                    changed = true;
                }
                composerImpl = composer;
                if (composerImpl.shouldExecute(changed, changedFlags & 1)) {
                    Dialogs.text(Strings2.get(composerImpl, R.string.admin_refresh), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return result;
            case 26:
                rowScope = (RowScope) first;
                composer = (Composer) second;
                changedFlags = (Integer) third;
                rowScope.getClass();
                if ((changedFlags & 17) != 16) {
                    changed = true;
                }
                composerImpl = composer;
                if (composerImpl.shouldExecute(changed, changedFlags & 1)) {
                    // Kinds 25 and 26 both show admin_refresh.
                    Dialogs.text(Strings2.get(composerImpl, R.string.admin_refresh), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return result;
            case 27:
                rowScope = (RowScope) first;
                composer = (Composer) second;
                changedFlags = (Integer) third;
                rowScope.getClass();
                if ((changedFlags & 17) != 16) {
                    changed = true;
                }
                composerImpl = composer;
                if (composerImpl.shouldExecute(changed, changedFlags & 1)) {
                    // Kinds 24, 27 and 28 all show admin_cancel.
                    Dialogs.text(Strings2.get(composerImpl, R.string.admin_cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return result;
            case 28:
                rowScope = (RowScope) first;
                composer = (Composer) second;
                changedFlags = (Integer) third;
                rowScope.getClass();
                if ((changedFlags & 17) != 16) {
                    changed = true;
                }
                composerImpl = composer;
                if (composerImpl.shouldExecute(changed, changedFlags & 1)) {
                    Dialogs.text(Strings2.get(composerImpl, R.string.admin_cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return result;
            // Any byte outside 0 through 28 lands here and expects the RowScope argument shape. A
            // caller that passes a ColumnScope or MeasureScope with such a kind gets
            // ClassCastException.
            default:
                rowScope = (RowScope) first;
                composer = (Composer) second;
                changedFlags = (Integer) third;
                rowScope.getClass();
                if ((changedFlags & 17) != 16) {
                    changed = true;
                }
                composerImpl = composer;
                if (composerImpl.shouldExecute(changed, changedFlags & 1)) {
                    // Same 262142 mask and skip path as every other plain row label.
                    Dialogs.text(Strings2.get(composerImpl, R.string.admin_settings_save), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return result;
        }
    }
}
