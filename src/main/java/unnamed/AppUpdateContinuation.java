/*
 * Carries the suspended state of PlayAppUpdate.resumeIfInProgress between suspension points. When
 * resumed, invokeSuspend stores the incoming result in lastValue, sets the top bit of flags, and
 * calls resumeIfInProgress again with this object as its continuation.
 */
package unnamed;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.lordalin.nativeupdate.android.PlayAppUpdate;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AppUpdateContinuation extends ContinuationImpl {
    public Activity activity;
    public AppUpdateManager stateHolder;
    public final PlayAppUpdate update;
    public int index;
    public Object lastValue;
    public int flags;

    public AppUpdateContinuation(PlayAppUpdate update, Continuation rc) {
        super(rc);
        this.update = update;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastValue = result;
        this.flags |= Integer.MIN_VALUE;
        return this.update.resumeIfInProgress(null, 0, this);
    }
}
