/*
 * Renders one part of an app detail screen as a two-argument composable lambda. The constructor
 * that ran fixes the mode byte. invoke casts its first argument to the Composer. In mode 0 it
 * calls AppInfoHeader with the held state. In any other mode it reads the changed flags from the
 * second argument and, unless it skips, shows the app's label, or the app_name string when there
 * is no label.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lordalin.netcage.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Mode 0 renders the app info header, mode 1 the app title text.
public final class AppTitleLambda implements Function2 {
    public final byte mode;
    public final AppDetailState titleHolder;

    /**
     * The one-argument constructor selects the title-text mode.
     */
    public AppTitleLambda(AppDetailState appDetailState) {
        this.mode = 1;
        this.titleHolder = appDetailState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        AppDetailState appDetailState = this.titleHolder;
        switch (mode) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    AppDetailContentKt.AppInfoHeader(appDetailState, composer, 1);
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    // Rendering is forced unless the two low bits equal 2. For example, changed 2
                    // gives false and lets shouldExecute decide whether to skip, while 0 or 3
                    // gives true.
                    boolean shouldRender = (changed & 3) != 2;
                    int changedBit = changed & 1;
                    Composer composerImpl = composer;
                    if (composerImpl.shouldExecute(shouldRender, changedBit)) {
                        // A null state and a null label both fall back to the resource string.
                        String str = appDetailState != null ? appDetailState.app.label : null;
                        if (str == null) {
                            str = ComposeHelpers.groupedString(composerImpl, 1268962396, R.string.app_name, composerImpl, false);
                        } else {
                            composerImpl.startReplaceGroup(1268961714);
                            composerImpl.endReplaceGroup();
                        }
                        Dialogs.text(str, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }

    public AppTitleLambda(AppDetailState appDetailState, int variant) {
        this.mode = 0;
        this.titleHolder = appDetailState;
    }
}
