/*
 * Implements one Function2 whose invoke runs one of many unrelated two-argument bodies, picked by
 * a byte stored at construction. Kinds 0 and 1 read a character at an index, kinds 2 to 4 store a
 * value into a SettingsState field, and kinds 5 to 7 fold items into comma-separated text. Kinds 8
 * and above are composable bodies that take a Composer and Compose changed flags and draw an icon
 * or a string resource. The only state is the immutable kind, so one instance can be invoked any
 * number of times. The caller must pass argument types that match the kind, because every case
 * casts arg1 and arg2 without checking and a mismatch throws ClassCastException.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lordalin.netcage.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* Two-argument lambdas; the kind chosen at construction selects the body. */
public final class ActionDispatcher2 implements Function2 {
    /**
     * Selects the switch case in invoke. Values 0 to 28 have their own case; any other byte,
     * including negative ones, falls to the default case, which behaves like kind 28.
     */
    public final byte kind;

    /**
     * Stores the selector without a range check, so an unknown kind is only noticed as the silent
     * default branch at invoke time.
     */
    public ActionDispatcher2(byte k) {
        this.kind = k;
    }

    /**
     * Returns a Character for kinds 0 and 1, a String for 5 and 6, the same StringBuilder for 7,
     * and Unit.INSTANCE for every other kind. A null Integer in arg2 throws when it is unboxed, in
     * every kind that reads one.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Written only by kind 28 and the default case, where it holds whether the changed flags
        // report a change.
        boolean skip;
        // Shared Unit result returned by the setter and composable kinds.
        Unit value = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                CharSequence sequence = (CharSequence) arg1;
                int index = (Integer) arg2;
                // getClass() is called only for its side effect: it throws NullPointerException
                // here if the sequence is null, before charAt runs.
                sequence.getClass();
                // The index must lie between 0 and length minus 1, or charAt throws. For example,
                // "abc" with index 1 yields 'b'.
                return Character.valueOf(sequence.charAt(index));
            case 1:
                ((TextHolder) arg1).getClass();
                // Same lookup as kind 0, but applied to the text field of a TextHolder. A null
                // holder fails on the getClass() call above.
                return Character.valueOf(((TextHolder) arg1).text.charAt((Integer) arg2));
            // Kinds 2 to 4 overwrite one field of the SettingsState in arg1 and return Unit, so
            // the previous field value is lost. Kind 2 stores the ThemeColors as given, while
            // kinds 3 and 4 unwrap the value field of a box.
            case 2:
                ((SettingsState) arg1).themeColors = (ThemeColors) arg2;
                return value;
            case 3:
                ((SettingsState) arg1).colorValue = ((ColorValueBox) arg2).value;
                return value;
            case 4:
                ((SettingsState) arg1).layoutValue = ((LayoutValueBox) arg2).value;
                return value;
            case 5:
                String prev = (String) arg1;
                ErrorDetail next = (ErrorDetail) arg2;
                // Both getClass() calls act as null checks, so a null accumulator or item fails
                // here rather than inside the string building.
                prev.getClass();
                next.getClass();
                // The accumulator stays empty until the first item arrives, so no leading comma
                // appears. Folding items a and b from "" gives "a" after the first step and "a, b"
                // after the second.
                return ((String) arg1).length() == 0 ? next.toString() : new StringBuilder((String) arg1).append(", ").append(next).toString();
            case 6:
                String prev2 = (String) arg1;
                Summary next2 = (Summary) arg2;
                // Folds Summary items in the same way as kind 5, but without the up-front null
                // checks.
                return ((String) arg1).length() == 0 ? next2.toString() : new StringBuilder((String) arg1).append(", ").append(next2).toString();
            case 7:
                StringBuilder builder = (StringBuilder) arg1;
                Object part = arg2;
                // The threshold is 1, not 0. A builder that starts with one character, such as
                // "[", gets no separator before the first part, so adding x and then y gives "[x,
                // y". If the builder starts empty and the first part is a single character, no
                // separator follows it either: adding x and then y gives "xy".
                if (builder.length() > 1) {
                    builder.append(", ");
                }
                // Returns the same builder rather than a copy, so the result can be fed back in as
                // the accumulator of the next step.
                return builder.append(part);
            case 8: {
                // Compose changed flags: bit 0 forces execution, (flags & 3) == 2 means nothing changed
                Composer composer = (Composer) arg1;
                int changed = (int) ((Integer) arg2).intValue();
                Composer c = composer;
                // Every composable case keeps this shape: run the body when shouldExecute is true,
                // otherwise skip the group. Both branches must stay, or the lambda behaves differently on
                // passes it skips.
                if (c.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Draws the auto-mirrored back-arrow icon and passes it the action_back
                    // string. The string is resolved through the composer only on passes that
                    // execute.
                    IconImages.icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), Strings2.get(c, R.string.action_back), null, 0L, c, 0, 12);
                } else {
                    c.skipToGroupEnd();
                }
                return value;
            }
            case 9: {
                Composer composer = (Composer) arg1;
                int changed = (int) ((Integer) arg2).intValue();
                Composer c = composer;
                if (c.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Kinds 9 to 13, 15 to 25 and 27 differ only in the string resource they pass
                    // to Dialogs.text; the remaining arguments are the same null, zero or false
                    // values in each. To add another text body, copy one of these cases and change
                    // only the resource.
                    Dialogs.text(Strings2.get(c, R.string.pack_delete_body), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return value;
            }
            case 10: {
                Composer composer = (Composer) arg1;
                int changed = (int) ((Integer) arg2).intValue();
                Composer c = composer;
                if (c.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Dialogs.text(Strings2.get(c, R.string.account_family_invite_email), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return value;
            }
            case 11: {
                Composer composer = (Composer) arg1;
                int changed = (int) ((Integer) arg2).intValue();
                Composer c = composer;
                if (c.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Dialogs.text(Strings2.get(c, R.string.account_family_invite_hint), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return value;
            }
            case 12: {
                Composer composer = (Composer) arg1;
                int changed = (int) ((Integer) arg2).intValue();
                Composer c = composer;
                if (c.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Dialogs.text(Strings2.get(c, R.string.backup_restore_body), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return value;
            }
            case 13: {
                Composer composer = (Composer) arg1;
                int changed = (int) ((Integer) arg2).intValue();
                Composer c = composer;
                if (c.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Dialogs.text(Strings2.get(c, R.string.account_delete_title), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return value;
            }
            case 14: {
                Composer composer = (Composer) arg1;
                int changed = (int) ((Integer) arg2).intValue();
                Composer c = composer;
                if (c.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Unlike the other text kinds, kind 14 passes a modifier instead of null. The
                    // modifier is built from heightMax with 420 and from a scroll state remembered
                    // through the same composer. That remember call sits inside the execute
                    // branch, so it has to stay there for the composer's slots to line up on later
                    // passes.
                    Dialogs.text(Strings2.get(c, R.string.account_delete_body), Modifiers.applyScroll(PaddingModifiers.heightMax(Modifier.Companion, 420.0f), Modifiers.rememberScrollState(c), true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262140);
                } else {
                    c.skipToGroupEnd();
                }
                return value;
            }
            case 15: {
                Composer composer = (Composer) arg1;
                int changed = (int) ((Integer) arg2).intValue();
                Composer c = composer;
                if (c.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Kinds 15 and 16 show the sync_choice title and body strings, each as a
                    // separate text body.
                    Dialogs.text(Strings2.get(c, R.string.sync_choice_title), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return value;
            }
            case 16: {
                Composer composer = (Composer) arg1;
                int changed = (int) ((Integer) arg2).intValue();
                Composer c = composer;
                if (c.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Dialogs.text(Strings2.get(c, R.string.sync_choice_body), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return value;
            }
            case 17: {
                Composer composer = (Composer) arg1;
                int changed = (int) ((Integer) arg2).intValue();
                Composer c = composer;
                if (c.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Dialogs.text(Strings2.get(c, R.string.admin_reset_checks_help), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return value;
            }
            case 18: {
                Composer composer = (Composer) arg1;
                int changed = (int) ((Integer) arg2).intValue();
                Composer c = composer;
                if (c.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Kinds 18 and 19 pair the admin_reset_code text with its help text, and kinds
                    // 21 and 22 do the same for admin_reset_reference.
                    Dialogs.text(Strings2.get(c, R.string.admin_reset_code), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return value;
            }
            case 19: {
                Composer composer = (Composer) arg1;
                int changed = (int) ((Integer) arg2).intValue();
                Composer c = composer;
                if (c.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Dialogs.text(Strings2.get(c, R.string.admin_reset_code_help), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return value;
            }
            case 20: {
                Composer composer = (Composer) arg1;
                int changed = (int) ((Integer) arg2).intValue();
                Composer c = composer;
                if (c.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Dialogs.text(Strings2.get(c, R.string.admin_promotion_save), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return value;
            }
            case 21: {
                Composer composer = (Composer) arg1;
                int changed = (int) ((Integer) arg2).intValue();
                Composer c = composer;
                if (c.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Dialogs.text(Strings2.get(c, R.string.admin_reset_reference), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return value;
            }
            case 22: {
                Composer composer = (Composer) arg1;
                int changed = (int) ((Integer) arg2).intValue();
                Composer c = composer;
                if (c.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Dialogs.text(Strings2.get(c, R.string.admin_reset_reference_help), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return value;
            }
            case 23: {
                Composer composer = (Composer) arg1;
                int changed = (int) ((Integer) arg2).intValue();
                Composer c = composer;
                if (c.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Dialogs.text(Strings2.get(c, R.string.admin_reset_checks), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return value;
            }
            case 24: {
                Composer composer = (Composer) arg1;
                int changed = (int) ((Integer) arg2).intValue();
                Composer c = composer;
                if (c.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Dialogs.text(Strings2.get(c, R.string.admin_error_title), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return value;
            }
            case 25: {
                Composer composer = (Composer) arg1;
                int changed = (int) ((Integer) arg2).intValue();
                Composer c = composer;
                if (c.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Dialogs.text(Strings2.get(c, R.string.admin_title), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return value;
            }
            case 26: {
                Composer composer = (Composer) arg1;
                int changed = (int) ((Integer) arg2).intValue();
                Composer c = composer;
                if (c.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Kind 26 repeats kind 8 exactly, so a change made to one back-arrow body is
                    // not picked up by the other.
                    IconImages.icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), Strings2.get(c, R.string.action_back), null, 0L, c, 0, 12);
                } else {
                    c.skipToGroupEnd();
                }
                return value;
            }
            case 27: {
                Composer composer = (Composer) arg1;
                int changed = (int) ((Integer) arg2).intValue();
                Composer c = composer;
                if (c.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Shows the admin_search_users_label string through the same default
                    // Dialogs.text call as the other text kinds.
                    Dialogs.text(Strings2.get(c, R.string.admin_search_users_label), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142);
                } else {
                    c.skipToGroupEnd();
                }
                return value;
            }
            case 28: {
                Composer composer = (Composer) arg1;
                int changed = (int) ((Integer) arg2).intValue();
                // Kind 28 has no body of its own. It only checks shouldExecute and otherwise skips.
                skip = (changed & 3) != 2;
                Composer c = composer;
                if (!c.shouldExecute(skip, changed & 1)) {
                    c.skipToGroupEnd();
                }
                return value;
            }
            // Reached by any kind above 28 or below 0. It draws nothing and only skips the group
            // when nothing changed, the same as kind 28, so an out-of-range kind produces empty
            // content instead of an error.
            default: {
                Composer composer = (Composer) arg1;
                int changed = (int) ((Integer) arg2).intValue();
                skip = (changed & 3) != 2;
                Composer c = composer;
                if (!c.shouldExecute(skip, changed & 1)) {
                    c.skipToGroupEnd();
                }
                return value;
            }
        }
    }
}
