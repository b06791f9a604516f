// Stand-in: activity's default detectDarkMode of SystemBarStyle.auto (kind 2 of the merged lambda),
// a private lambda of the library: dark when the configuration's night mode is on.
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

public final class ScrimLambda implements Function1<Resources, Boolean> {
    public final byte kind;

    public ScrimLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Boolean invoke(Resources resources) {
        return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
