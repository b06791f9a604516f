package unnamed;

import com.lordalin.netcage.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * MainActivity's actions: kind 0 opens the download page (the main screen's download link), kind 1
 * runs on each ON_RESUME and checks for a release again (at most once a minute, unforced).
 */
public final class ActivityActionLambda implements Function0<Unit> {
    public final MainActivity activity;
    public final byte kind;

    public ActivityActionLambda(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 0) {
            activity.openDownloadPage();
        } else {
            activity.getReleaseGateController().refresh();
        }
        return Unit.INSTANCE;
    }
}
