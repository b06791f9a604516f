/*
 * Draws the reset button's confirmation label as a three-argument composable lambda that shows the
 * admin_reset_confirm string, unless Compose lets it skip.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lordalin.netcage.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The two-step reset button's label (AdminResetContent kind 0), in the compiled form of its label lambdas. */
public final class ResetContentLambda implements Function3 {
    public ResetContentLambda(Object checksText, boolean referenceValid) {
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // The body runs unless the flags say nothing changed and nothing forces it (bit 16 set,
        // bit 1 clear); a skip keeps the text already composed.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            Dialogs.text(Strings2.get(composer, R.string.admin_reset_confirm), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
