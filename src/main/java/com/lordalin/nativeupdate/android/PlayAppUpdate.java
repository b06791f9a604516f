package com.lordalin.nativeupdate.android;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import unnamed.AppUpdateContinuation;

/**
 * The SDK's use of Google Play's in-app update (the native side, beside the file updates). Its suspend
 * function runs in the state machine of {@link AppUpdateContinuation}, which keeps the activity, the
 * manager and the request code across the wait for Play's answer.
 */
public final class PlayAppUpdate {
    public static final PlayAppUpdate INSTANCE = new PlayAppUpdate();

    private PlayAppUpdate() {
    }

    /**
     * Brings back the screen of an immediate Play update that the app started and that is still running,
     * over {@code activity}; its result comes to {@code onActivityResult} with {@code requestCode}. Gives
     * true when the flow was shown, false when no such update runs or Play cannot be reached.
     */
    public final Object resumeIfInProgress(Activity activity, int requestCode, Continuation<? super Boolean> completion) {
        AppUpdateContinuation frame;
        if (completion instanceof AppUpdateContinuation && (((AppUpdateContinuation) completion).flags & Integer.MIN_VALUE) != 0) {
            frame = (AppUpdateContinuation) completion;
            frame.flags -= Integer.MIN_VALUE;
        } else {
            frame = new AppUpdateContinuation(this, completion);
        }
        Object result = frame.lastValue;
        AppUpdateManager manager;
        switch (frame.flags) {
            case 0:
                ResultKt.throwOnFailure(result);
                manager = AppUpdateManagerFactory.create(activity);
                frame.activity = activity;
                frame.stateHolder = manager;
                frame.index = requestCode;
                frame.flags = 1;
                try {
                    result = PlayTasksKt.awaitTask(manager.getAppUpdateInfo(), frame);
                } catch (Exception e) {
                    return false;
                }
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                break;
            case 1:
                activity = frame.activity;
                manager = frame.stateHolder;
                requestCode = frame.index;
                // Play could not be reached.
                if (result instanceof Result.Failure) {
                    return false;
                }
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        AppUpdateInfo info = (AppUpdateInfo) result;
        if (info.updateAvailability() != UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            return false;
        }
        try {
            return manager.startUpdateFlowForResult(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), requestCode);
        } catch (IntentSender.SendIntentException e) {
            return false;
        }
    }
}
