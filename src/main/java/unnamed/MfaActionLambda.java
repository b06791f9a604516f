/*
 * Turns a byte chosen at construction into one piece of Compose content, run each time the lambda
 * is invoked with a scope, a composer and change flags. Label kinds null-check the scope and
 * decide from the flags whether to redraw. They then either look up a string resource through
 * Strings2.get and pass it to Dialogs.text, or ask the composer to skip its group. Nothing is kept
 * between calls apart from the byte, so each invocation is decided afresh.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import com.lordalin.netcage.R;
import com.lordalin.netcage.widget.NetCageWidgetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Renders one fixed piece of content chosen by kind. Every kind except 16 draws a single text
 * label from a string resource inside a RowScope and returns Unit. Kind 16 hands off to
 * the widget content instead. Several kinds share a label but remain separate values, so a change
 * to one must not be applied to the others by accident.
 */
public final class MfaActionLambda implements Function3 {
    /**
     * Selects the switch branch on every invoke and is final, so an instance always renders the
     * same content. Bytes 0 to 28 have their own case; 29 and every other value, negatives
     * included, reach the default branch.
     */
    public final byte kind;

    /**
     * No range check is made: a byte without a case is accepted here and later draws the default
     * label instead of failing.
     */
    public MfaActionLambda(byte byteValue) {
        this.kind = byteValue;
    }

    /**
     * obj must be a RowScope in label branches, obj2 a Composer and obj3 a boxed Integer holding
     * the change flags. A wrong type throws ClassCastException, and a null obj3 throws
     * NullPointerException when it is unboxed.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Every branch returns this shared instance, kind 16 too once the widget's content is
        // drawn.
        Unit unit = Unit.INSTANCE;
        // Local and false at the start of each call; a branch sets it to true only when its flag
        // test passes, so nothing carries over between invocations.
        boolean z = false;
        RowScope contentScope;
        Composer composer;
        int intValue;
        // The label branches repeat one pattern and differ only in the string resource. Any change
        // to the flag test, the null check or the skip path must therefore be made in each case
        // and in the default.
        switch (this.kind) {
            case (byte) 0:
                // Casting comes before the null check: a null scope passes the cast and fails at
                // getClass, while a non-null object of another type fails here with
                // ClassCastException.
                contentScope = (RowScope) obj;
                composer = (Composer) obj2;
                // Auto-unboxing; a null value throws NullPointerException before any drawing
                // starts.
                intValue = (Integer) obj3;
                // Called only for its null check; the scope is not used for anything else in this
                // branch.
                contentScope.getClass();
                // Only bits 0 and 4 are read (mask 17). Flags 16 give 16 & 17 = 16, so z stays
                // false; flags 17 give 17 and flags 0 give 0, and both set z to true.
                if ((intValue & 17) != 16) {
                    z = true;
                }
                // shouldExecute and skipToGroupEnd are called on the composer; any other value
                // throws ClassCastException.
                Composer composerImpl = composer;
                // The low flag bit is passed as the second argument. When the call returns false
                // the text is not drawn on this pass and the else branch runs instead.
                if (composerImpl.shouldExecute(z, intValue & 1)) {
                    // The string is looked up through the same composer that then draws it. Every
                    // argument apart from the string and the composer is the same literal in all
                    // label branches, so two kinds differ only by which resource they show.
                    Dialogs.text(Strings2.get(composerImpl, R.string.mfa_download_codes), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    // Reached only when shouldExecute returned false, so on each pass the composer
                    // either runs the text call or is moved past this group, never both.
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            // mfa_done here is a different resource from action_done, which kind 27 uses.
            case (byte) 1:
                contentScope = (RowScope) obj;
                composer = (Composer) obj2;
                intValue = (Integer) obj3;
                contentScope.getClass();
                if ((intValue & 17) != 16) {
                    z = true;
                }
                // Holds the same Composer reference as composer; no new object is made, in this or
                // any other branch.
                Composer composerImpl2 = composer;
                if (composerImpl2.shouldExecute(z, intValue & 1)) {
                    Dialogs.text(Strings2.get(composerImpl2, R.string.mfa_done), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl2, 0, 0, 262142);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unit;
            // Kind 2 shows mfa_try_again, a separate resource from the pack_retry label of kind
            // 18.
            case (byte) 2:
                contentScope = (RowScope) obj;
                composer = (Composer) obj2;
                intValue = (Integer) obj3;
                contentScope.getClass();
                if ((intValue & 17) != 16) {
                    z = true;
                }
                Composer composerImpl3 = composer;
                if (composerImpl3.shouldExecute(z, intValue & 1)) {
                    Dialogs.text(Strings2.get(composerImpl3, R.string.mfa_try_again), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl3, 0, 0, 262142);
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return unit;
            // Kind 3 is the only user of mfa_add.
            case (byte) 3:
                contentScope = (RowScope) obj;
                composer = (Composer) obj2;
                intValue = (Integer) obj3;
                contentScope.getClass();
                if ((intValue & 17) != 16) {
                    z = true;
                }
                Composer composerImpl4 = composer;
                if (composerImpl4.shouldExecute(z, intValue & 1)) {
                    Dialogs.text(Strings2.get(composerImpl4, R.string.mfa_add), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl4, 0, 0, 262142);
                } else {
                    composerImpl4.skipToGroupEnd();
                }
                return unit;
            // Kinds 4, 6 and 9 all show mfa_replace; changing the resource here leaves the other
            // two as they are.
            case (byte) 4:
                contentScope = (RowScope) obj;
                composer = (Composer) obj2;
                intValue = (Integer) obj3;
                contentScope.getClass();
                if ((intValue & 17) != 16) {
                    z = true;
                }
                Composer composerImpl5 = composer;
                if (composerImpl5.shouldExecute(z, intValue & 1)) {
                    Dialogs.text(Strings2.get(composerImpl5, R.string.mfa_replace), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl5, 0, 0, 262142);
                } else {
                    composerImpl5.skipToGroupEnd();
                }
                return unit;
            // Kind 5 alone shows mfa_continue.
            case (byte) 5:
                contentScope = (RowScope) obj;
                composer = (Composer) obj2;
                intValue = (Integer) obj3;
                contentScope.getClass();
                if ((intValue & 17) != 16) {
                    z = true;
                }
                Composer composerImpl6 = composer;
                if (composerImpl6.shouldExecute(z, intValue & 1)) {
                    Dialogs.text(Strings2.get(composerImpl6, R.string.mfa_continue), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl6, 0, 0, 262142);
                } else {
                    composerImpl6.skipToGroupEnd();
                }
                return unit;
            // Shows the same mfa_replace label as kinds 4 and 9.
            case (byte) 6:
                contentScope = (RowScope) obj;
                composer = (Composer) obj2;
                intValue = (Integer) obj3;
                contentScope.getClass();
                if ((intValue & 17) != 16) {
                    z = true;
                }
                Composer composerImpl7 = composer;
                if (composerImpl7.shouldExecute(z, intValue & 1)) {
                    Dialogs.text(Strings2.get(composerImpl7, R.string.mfa_replace), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl7, 0, 0, 262142);
                } else {
                    composerImpl7.skipToGroupEnd();
                }
                return unit;
            // Kinds 7 and 8 both show mfa_make_codes.
            case (byte) 7:
                contentScope = (RowScope) obj;
                composer = (Composer) obj2;
                intValue = (Integer) obj3;
                contentScope.getClass();
                if ((intValue & 17) != 16) {
                    z = true;
                }
                Composer composerImpl8 = composer;
                if (composerImpl8.shouldExecute(z, intValue & 1)) {
                    Dialogs.text(Strings2.get(composerImpl8, R.string.mfa_make_codes), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl8, 0, 0, 262142);
                } else {
                    composerImpl8.skipToGroupEnd();
                }
                return unit;
            // Same label as kind 7, kept as its own value.
            case (byte) 8:
                contentScope = (RowScope) obj;
                composer = (Composer) obj2;
                intValue = (Integer) obj3;
                contentScope.getClass();
                if ((intValue & 17) != 16) {
                    z = true;
                }
                Composer composerImpl9 = composer;
                if (composerImpl9.shouldExecute(z, intValue & 1)) {
                    Dialogs.text(Strings2.get(composerImpl9, R.string.mfa_make_codes), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl9, 0, 0, 262142);
                } else {
                    composerImpl9.skipToGroupEnd();
                }
                return unit;
            // Third kind showing mfa_replace, alongside 4 and 6.
            case (byte) 9:
                contentScope = (RowScope) obj;
                composer = (Composer) obj2;
                intValue = (Integer) obj3;
                contentScope.getClass();
                if ((intValue & 17) != 16) {
                    z = true;
                }
                Composer composerImpl10 = composer;
                if (composerImpl10.shouldExecute(z, intValue & 1)) {
                    Dialogs.text(Strings2.get(composerImpl10, R.string.mfa_replace), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl10, 0, 0, 262142);
                } else {
                    composerImpl10.skipToGroupEnd();
                }
                return unit;
            // action_cancel is shown by kinds 10, 12, 26 and 28.
            case (byte) 10:
                contentScope = (RowScope) obj;
                composer = (Composer) obj2;
                intValue = (Integer) obj3;
                contentScope.getClass();
                if ((intValue & 17) != 16) {
                    z = true;
                }
                Composer composerImpl11 = composer;
                if (composerImpl11.shouldExecute(z, intValue & 1)) {
                    Dialogs.text(Strings2.get(composerImpl11, R.string.action_cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl11, 0, 0, 262142);
                } else {
                    composerImpl11.skipToGroupEnd();
                }
                return unit;
            // mfa_forget_all here; the related resource mfa_forget_one belongs to kind 14.
            case (byte) 11:
                contentScope = (RowScope) obj;
                composer = (Composer) obj2;
                intValue = (Integer) obj3;
                contentScope.getClass();
                if ((intValue & 17) != 16) {
                    z = true;
                }
                Composer composerImpl12 = composer;
                if (composerImpl12.shouldExecute(z, intValue & 1)) {
                    Dialogs.text(Strings2.get(composerImpl12, R.string.mfa_forget_all), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl12, 0, 0, 262142);
                } else {
                    composerImpl12.skipToGroupEnd();
                }
                return unit;
            // Another action_cancel kind, with 10, 26 and 28.
            case (byte) 12:
                contentScope = (RowScope) obj;
                composer = (Composer) obj2;
                intValue = (Integer) obj3;
                contentScope.getClass();
                if ((intValue & 17) != 16) {
                    z = true;
                }
                Composer composerImpl13 = composer;
                if (composerImpl13.shouldExecute(z, intValue & 1)) {
                    Dialogs.text(Strings2.get(composerImpl13, R.string.action_cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl13, 0, 0, 262142);
                } else {
                    composerImpl13.skipToGroupEnd();
                }
                return unit;
            // Kind 13 is the only user of mfa_check_code.
            case (byte) 13:
                contentScope = (RowScope) obj;
                composer = (Composer) obj2;
                intValue = (Integer) obj3;
                contentScope.getClass();
                if ((intValue & 17) != 16) {
                    z = true;
                }
                Composer composerImpl14 = composer;
                if (composerImpl14.shouldExecute(z, intValue & 1)) {
                    Dialogs.text(Strings2.get(composerImpl14, R.string.mfa_check_code), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl14, 0, 0, 262142);
                } else {
                    composerImpl14.skipToGroupEnd();
                }
                return unit;
            // Kind 14 shows mfa_forget_one, distinct from kind 11's mfa_forget_all.
            case (byte) 14:
                contentScope = (RowScope) obj;
                composer = (Composer) obj2;
                intValue = (Integer) obj3;
                contentScope.getClass();
                if ((intValue & 17) != 16) {
                    z = true;
                }
                Composer composerImpl15 = composer;
                if (composerImpl15.shouldExecute(z, intValue & 1)) {
                    Dialogs.text(Strings2.get(composerImpl15, R.string.mfa_forget_one), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl15, 0, 0, 262142);
                } else {
                    composerImpl15.skipToGroupEnd();
                }
                return unit;
            // Last of the mfa_ labels; kind 16, which follows, breaks the pattern.
            case (byte) 15:
                contentScope = (RowScope) obj;
                composer = (Composer) obj2;
                intValue = (Integer) obj3;
                contentScope.getClass();
                if ((intValue & 17) != 16) {
                    z = true;
                }
                Composer composerImpl16 = composer;
                if (composerImpl16.shouldExecute(z, intValue & 1)) {
                    Dialogs.text(Strings2.get(composerImpl16, R.string.mfa_sign_out_others), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl16, 0, 0, 262142);
                } else {
                    composerImpl16.skipToGroupEnd();
                }
                return unit;
            case (byte) 16:
                // The only kind that does not draw a label. Its first argument is the widget's
                // column scope, which the content does not read. The composer and flags are
                // passed on without any check here.
                NetCageWidgetKt.RecoveringContent((Composer) obj2, (Integer) obj3);
                // Returns the same Unit as the label branches, so the result does not reveal that
                // kind 16 took a different path.
                return unit;
            // Kinds 17 to 24 draw pack_ resources; kinds 25 to 28 and the default draw the shared
            // action_ ones.
            case (byte) 17:
                contentScope = (RowScope) obj;
                composer = (Composer) obj2;
                intValue = (Integer) obj3;
                contentScope.getClass();
                if ((intValue & 17) != 16) {
                    z = true;
                }
                Composer composerImpl17 = composer;
                if (composerImpl17.shouldExecute(z, intValue & 1)) {
                    Dialogs.text(Strings2.get(composerImpl17, R.string.pack_report_cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl17, 0, 0, 262142);
                } else {
                    composerImpl17.skipToGroupEnd();
                }
                return unit;
            // pack_retry, separate from kind 2's mfa_try_again.
            case (byte) 18:
                contentScope = (RowScope) obj;
                composer = (Composer) obj2;
                intValue = (Integer) obj3;
                contentScope.getClass();
                if ((intValue & 17) != 16) {
                    z = true;
                }
                Composer composerImpl18 = composer;
                if (composerImpl18.shouldExecute(z, intValue & 1)) {
                    Dialogs.text(Strings2.get(composerImpl18, R.string.pack_retry), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl18, 0, 0, 262142);
                } else {
                    composerImpl18.skipToGroupEnd();
                }
                return unit;
            // Kind 19 is the only user of pack_open_profiles.
            case (byte) 19:
                contentScope = (RowScope) obj;
                composer = (Composer) obj2;
                intValue = (Integer) obj3;
                contentScope.getClass();
                if ((intValue & 17) != 16) {
                    z = true;
                }
                Composer composerImpl19 = composer;
                if (composerImpl19.shouldExecute(z, intValue & 1)) {
                    Dialogs.text(Strings2.get(composerImpl19, R.string.pack_open_profiles), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl19, 0, 0, 262142);
                } else {
                    composerImpl19.skipToGroupEnd();
                }
                return unit;
            // pack_block_undo, one of four pack_block resources used by kinds 20, 22, 23 and 24.
            case (byte) 20:
                contentScope = (RowScope) obj;
                composer = (Composer) obj2;
                intValue = (Integer) obj3;
                contentScope.getClass();
                if ((intValue & 17) != 16) {
                    z = true;
                }
                Composer composerImpl20 = composer;
                if (composerImpl20.shouldExecute(z, intValue & 1)) {
                    Dialogs.text(Strings2.get(composerImpl20, R.string.pack_block_undo), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl20, 0, 0, 262142);
                } else {
                    composerImpl20.skipToGroupEnd();
                }
                return unit;
            // pack_report; kind 17 uses the separate pack_report_cancel.
            case (byte) 21:
                contentScope = (RowScope) obj;
                composer = (Composer) obj2;
                intValue = (Integer) obj3;
                contentScope.getClass();
                if ((intValue & 17) != 16) {
                    z = true;
                }
                Composer composerImpl21 = composer;
                if (composerImpl21.shouldExecute(z, intValue & 1)) {
                    Dialogs.text(Strings2.get(composerImpl21, R.string.pack_report), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl21, 0, 0, 262142);
                } else {
                    composerImpl21.skipToGroupEnd();
                }
                return unit;
            // pack_block_publisher, shown only by kind 22.
            case (byte) 22:
                contentScope = (RowScope) obj;
                composer = (Composer) obj2;
                intValue = (Integer) obj3;
                contentScope.getClass();
                if ((intValue & 17) != 16) {
                    z = true;
                }
                Composer composerImpl22 = composer;
                if (composerImpl22.shouldExecute(z, intValue & 1)) {
                    Dialogs.text(Strings2.get(composerImpl22, R.string.pack_block_publisher), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl22, 0, 0, 262142);
                } else {
                    composerImpl22.skipToGroupEnd();
                }
                return unit;
            // pack_block_confirm, shown only by kind 23.
            case (byte) 23:
                contentScope = (RowScope) obj;
                composer = (Composer) obj2;
                intValue = (Integer) obj3;
                contentScope.getClass();
                if ((intValue & 17) != 16) {
                    z = true;
                }
                Composer composerImpl23 = composer;
                if (composerImpl23.shouldExecute(z, intValue & 1)) {
                    Dialogs.text(Strings2.get(composerImpl23, R.string.pack_block_confirm), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl23, 0, 0, 262142);
                } else {
                    composerImpl23.skipToGroupEnd();
                }
                return unit;
            // pack_block_cancel, distinct from the shared action_cancel resource.
            case (byte) 24:
                contentScope = (RowScope) obj;
                composer = (Composer) obj2;
                intValue = (Integer) obj3;
                contentScope.getClass();
                if ((intValue & 17) != 16) {
                    z = true;
                }
                Composer composerImpl24 = composer;
                if (composerImpl24.shouldExecute(z, intValue & 1)) {
                    Dialogs.text(Strings2.get(composerImpl24, R.string.pack_block_cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl24, 0, 0, 262142);
                } else {
                    composerImpl24.skipToGroupEnd();
                }
                return unit;
            // Kind 25 shows action_save, the same resource as the default branch.
            case (byte) 25:
                contentScope = (RowScope) obj;
                composer = (Composer) obj2;
                intValue = (Integer) obj3;
                contentScope.getClass();
                if ((intValue & 17) != 16) {
                    z = true;
                }
                Composer composerImpl25 = composer;
                if (composerImpl25.shouldExecute(z, intValue & 1)) {
                    Dialogs.text(Strings2.get(composerImpl25, R.string.action_save), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl25, 0, 0, 262142);
                } else {
                    composerImpl25.skipToGroupEnd();
                }
                return unit;
            // action_cancel again, as for kinds 10, 12 and 28.
            case (byte) 26:
                contentScope = (RowScope) obj;
                composer = (Composer) obj2;
                intValue = (Integer) obj3;
                contentScope.getClass();
                if ((intValue & 17) != 16) {
                    z = true;
                }
                Composer composerImpl26 = composer;
                if (composerImpl26.shouldExecute(z, intValue & 1)) {
                    Dialogs.text(Strings2.get(composerImpl26, R.string.action_cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl26, 0, 0, 262142);
                } else {
                    composerImpl26.skipToGroupEnd();
                }
                return unit;
            // action_done, not kind 1's mfa_done.
            case (byte) 27:
                contentScope = (RowScope) obj;
                composer = (Composer) obj2;
                intValue = (Integer) obj3;
                contentScope.getClass();
                if ((intValue & 17) != 16) {
                    z = true;
                }
                Composer composerImpl27 = composer;
                if (composerImpl27.shouldExecute(z, intValue & 1)) {
                    Dialogs.text(Strings2.get(composerImpl27, R.string.action_done), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl27, 0, 0, 262142);
                } else {
                    composerImpl27.skipToGroupEnd();
                }
                return unit;
            // Highest byte with its own case; it shows action_cancel once more.
            case (byte) 28:
                contentScope = (RowScope) obj;
                composer = (Composer) obj2;
                intValue = (Integer) obj3;
                contentScope.getClass();
                if ((intValue & 17) != 16) {
                    z = true;
                }
                Composer composerImpl28 = composer;
                if (composerImpl28.shouldExecute(z, intValue & 1)) {
                    Dialogs.text(Strings2.get(composerImpl28, R.string.action_cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl28, 0, 0, 262142);
                } else {
                    composerImpl28.skipToGroupEnd();
                }
                return unit;
            // Handles 29 and every byte from -128 to 127 that has no case above, drawing
            // action_save like kind 25.
            default:
                contentScope = (RowScope) obj;
                composer = (Composer) obj2;
                intValue = (Integer) obj3;
                contentScope.getClass();
                if ((intValue & 17) != 16) {
                    z = true;
                }
                Composer composerImpl29 = composer;
                if (composerImpl29.shouldExecute(z, intValue & 1)) {
                    Dialogs.text(Strings2.get(composerImpl29, R.string.action_save), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl29, 0, 0, 262142);
                } else {
                    composerImpl29.skipToGroupEnd();
                }
                return unit;
        }
    }
}
