package unnamed;

import android.widget.Toast;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.MutableState;

import com.lordalin.netcage.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 2, "Later" on the update prompt: remembers the release as dismissed (the prompt hides while
 * the saved value equals its id) and says where the update can be found later.
 */
public final class UpdateDismissLambda implements Function0<Unit> {
    public final UpdateAvailable release;
    public final MainActivity activity;
    public final MutableState dismissed;
    public final PaddingValues padding;
    public final String message;
    public final byte kind;

    public UpdateDismissLambda(UpdateAvailable release, MainActivity activity, Object dismissed, PaddingValues padding, String message, byte kind) {
        this.release = release;
        this.activity = activity;
        this.dismissed = (MutableState) dismissed;
        this.padding = padding;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        dismissed.setValue(release.getReleaseId());
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
