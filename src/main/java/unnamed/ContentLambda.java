/*
 * A Compose content lambda that takes a Composer and the changed flags, and picks its body by
 * caseId. Ids 0 and 1 call the captured Function4 with index, payload and the composer. Id 9 draws
 * the activity content from the stored splash screen and activity. Only ids 0 and 9 ask the
 * composer whether to run, so only those bodies can be skipped.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.core.splashscreen.SplashScreen;

import com.lordalin.netcage.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ContentLambda implements Function2 {
    /**
     * Set by the constructors: the first fixes it at 0, the second at 1, and the third takes it
     * from the caller.
     */
    public final byte caseId;
    public final Function4 block;
    public final int index;
    public final Object payload;
    public final SplashScreen splashScreen;
    public final MainActivity activity;

    public ContentLambda(final int index, final Function4 block, final Object payload) {
        this.caseId = 0;
        this.block = block;
        this.index = index;
        this.payload = payload;
        this.splashScreen = null;
        this.activity = null;
    }

    public ContentLambda(final Function4 block, final int index, final Object payload, final int n) {
        this.caseId = 1;
        this.block = block;
        this.index = index;
        this.payload = payload;
        this.splashScreen = null;
        this.activity = null;
    }

    /** Id 9: MainActivity's content, the theme and Scaffold around its renderContent. */
    public ContentLambda(final SplashScreen splashScreen, final MainActivity activity, final byte caseId) {
        this.caseId = caseId;
        this.block = null;
        this.index = 0;
        this.payload = null;
        this.splashScreen = splashScreen;
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        final Integer changed = (Integer)o2;
        switch (this.caseId) {
            case 0: {
                final int intValue = changed;
                final Composer composerImpl = (Composer)composer;
                // shouldExecute weighs the changed flags. When it declines, skipToGroupEnd skips
                // this group instead of running the block, which keeps the composer's groups in
                // step with the earlier composition.
                if (composerImpl.shouldExecute((intValue & 0x3) != 0x2, intValue & 0x1)) {
                    this.block.invoke(this.index, this.payload, composerImpl, 0);
                    return Unit.INSTANCE;
                }
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 9: {
                final int flags = changed;
                if (composer.shouldExecute((flags & 0x3) != 0x2, flags & 0x1)) {
                    AppUi.activityContent(this.splashScreen, this.activity, composer, 0);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            default: {
                // Id 1 and every other id outside 0 and 9 land here. The block runs each time with
                // no skip check, and gets the flags from updateChangedFlags(1) rather than the 0
                // that id 0 passes.
                this.block.invoke(this.index, this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
