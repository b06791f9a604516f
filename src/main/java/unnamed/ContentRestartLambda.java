/*
 * Compose restart callback for MainActivity.renderContent: when the recompose scope runs again,
 * invoke calls renderContent with the captured padding and changed flags, so the content is
 * redrawn with the same inputs.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lordalin.netcage.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restarts MainActivity.renderContent with the same padding (kinds 0 and 1: its two exits). */
public final class ContentRestartLambda implements Function2<Composer, Integer, Unit> {
    public final MainActivity activity;
    public final PaddingValues padding;
    public final int changed;
    public final byte kind;

    public ContentRestartLambda(MainActivity activity, PaddingValues padding, int changed, byte kind) {
        this.activity = activity;
        this.padding = padding;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // The lowest bit is set on the captured flags before updateChangedFlags adjusts them for
        // the rerun.
        activity.renderContent(padding, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
