package unnamed;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.lordalin.netcage.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Kind 0, MainActivity's DisposableEffect: while the content is composed it follows the release
 * broadcasts (each refreshes the update gate); leaving composition cancels the job, which removes
 * the channel.
 */
public final class ActivityDisposableLambda implements Function1<DisposableEffectScope, DisposableEffectResult> {
    public final MainActivity activity;
    public final byte kind;

    public ActivityDisposableLambda(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public DisposableEffectResult invoke(DisposableEffectScope scope) {
        final ReleaseNoticeManager releases = activity.getReleaseGateController();
        final Job job = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (s, continuation) -> releases.removeReleaseChannel(continuation));
        return () -> job.cancel(null);
    }
}
