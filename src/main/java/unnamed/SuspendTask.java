/*
 * Implements a two-argument suspend lambda whose byte tag selects one of eleven short jobs, each
 * acting on the single captured subject. create builds a fresh instance with the same subject and
 * tag for each new continuation. invoke calls create and then runs invokeSuspend with the unit
 * value. Every branch first passes its incoming result to ResultChecks.throwOnFailure, and each
 * one casts the subject to its own type, so the subject must match the tag.
 */
package unnamed;

import android.app.Application;

import com.lordalin.netcage.MainActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import com.lordalin.netcage.util.AppLogger;

import kotlin.Result.Failure;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SuspendTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte tag;
    public final Object subject;

    public SuspendTask(Object subject, Continuation rc, byte tag) {
        super(2, rc);
        this.tag = tag;
        this.subject = subject;
    }

    @Override
    public final Continuation create(Object value, Continuation rc) {
        // Tags above 9 take the default branch and are rebuilt with tag 10.
        switch (this.tag) {
            case 0: {
                return new SuspendTask((PendingTask) this.subject, rc, (byte) 0);
            }
            case 1: {
                return new SuspendTask((WorkItemSpec) this.subject, rc, (byte) 1);
            }
            case 2: {
                return new SuspendTask((JournalCache) this.subject, rc, (byte) 2);
            }
            case 3: {
                return new SuspendTask((MainActivity) this.subject, rc, (byte) 3);
            }
            case 4: {
                return new SuspendTask((StateToggle) this.subject, rc, (byte) 4);
            }
            case 5: {
                return new SuspendTask((LazyResult) this.subject, rc, (byte) 5);
            }
            case 6: {
                return new SuspendTask((RefreshTarget) this.subject, rc, (byte) 6);
            }
            case 7: {
                return new SuspendTask((RootConfig) this.subject, rc, (byte) 7);
            }
            case 8: {
                return new SuspendTask((FlagToken) this.subject, rc, (byte) 8);
            }
            case 9: {
                return new SuspendTask((ActionCallback) this.subject, rc, (byte) 9);
            }
            default: {
                return new SuspendTask((ResourceSlot) this.subject, rc, (byte) 10);
            }
        }
    }

    @Override
    public final Object invoke(Object pro, Object value) {
        // The first argument is not used, because create ignores its value parameter.
        return ((SuspendTask) create(pro, (Continuation) value)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        switch (this.tag) {
            case 0: {
                ResultChecks.throwOnFailure(arg);
                ((PendingTask) this.subject).execute();
                return UnitValue.INSTANCE;
            }
            case 1: {
                ResultChecks.throwOnFailure(arg);
                String TAG = ConstraintsTracking.TAG;
                WorkItemSpec spec = (WorkItemSpec) this.subject;
                WorkLogger.get().debug(TAG, "Constraints changed for " + spec);
                return UnitValue.INSTANCE;
            }
            case 2: {
                ResultChecks.throwOnFailure(arg);
                JournalCache cache = (JournalCache) this.subject;
                // All of the following work runs while holding the cache lock. Nothing is done
                // when the cache is uninitialized or already closed.
                synchronized (cache.lock) {
                    if (!cache.initialized || cache.closed) {
                        return UnitValue.INSTANCE;
                    }
                    // Lets the IOException handlers compile for undeclared throws.
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        // A failed trim only sets trimFailed and does not stop the rebuild check
                        // that follows.
                        cache.trimToSize();
                    } catch (IOException e) {
                        cache.trimFailed = true;
                    }
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        // The journal is rebuilt once it holds 2000 or more redundant operations.
                        if (cache.redundantOpCount >= 2000) {
                            cache.rebuildJournal();
                        }
                    } catch (IOException e) {
                        cache.rebuildFailed = true;
                        // After a failed rebuild, later journal writes go through a writer over a
                        // DiscardingSink, and rebuildFailed stays set.
                        cache.journalWriter = new BufferedSinkWriter(new DiscardingSink());
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 3: {
                ResultChecks.throwOnFailure(arg);
                // Startup work runs in a fixed order: startup tasks, licence, telemetry, then
                // push. A missing later property throws only after the earlier jobs have already
                // been launched.
                StartupTasks tasks = ((MainActivity) this.subject).startupTasks();
                // Each service's started flag is set before its launch, so repeated runs of this
                // job launch each service at most once.
                if (!tasks.started) {
                    tasks.started = true;
                    CoroutineLaunchers.launch(tasks.scope, null, null, new StartupTaskJob(tasks, null, (byte) 0), 3);
                    CoroutineLaunchers.launch(tasks.scope, null, null, new StartupTaskJob(tasks, null, (byte) 1), 3);
                }
                LicenceController licence = ((MainActivity) this.subject).licenceController;
                if (licence == null) {
                    // An unset property reaches Kotlin's uninitialized-property intrinsic, which
                    // throws, so the throw null after it is not reached.
                    Intrinsics.throwUninitializedPropertyAccessException("licenceController");
                    throw null;
                }
                if (!licence.started && !StringChecks.isBlank("")) {
                    licence.started = true;
                    CoroutineLaunchers.launch(licence.scope, null, null, new ControllerJob(licence, null, (byte) 15), 3);
                }
                MainActivity mainActivity = (MainActivity) this.subject;
                Telemetry telemetry = mainActivity.telemetry;
                if (telemetry == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("telemetry");
                    throw null;
                }
                Application application = mainActivity.getApplication();
                if (!telemetry.started) {
                    telemetry.started = true;
                    CoroutineLaunchers.launch(telemetry.scope, null, null, new ApplicationJob(telemetry, application, null, (byte) 5), 3);
                }
                PushInitializer push = mainActivity.pushInitializer;
                if (push == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pushInitializer");
                    throw null;
                }
                Application pushApplication = mainActivity.getApplication();
                ActivityCallback callback = new ActivityCallback(mainActivity, (byte) 1);
                // Push setup needs both the enabled flag and no earlier start. It receives the
                // application and a callback that wraps this activity.
                if (push.enabled && !push.started) {
                    push.started = true;
                    CoroutineLaunchers.launch(push.scope, null, null, new PushSetupJob(push, pushApplication, callback, null, (byte) 3), 3);
                }
                return UnitValue.INSTANCE;
            }
            case 4: {
                ResultChecks.throwOnFailure(arg);
                ((StateToggle) this.subject).setEnabled(false);
                return UnitValue.INSTANCE;
            }
            case 5: {
                ResultChecks.throwOnFailure(arg);
                LazyResult lazy = (LazyResult) this.subject;
                // The created result is stored on the subject and also returned as this job's
                // value.
                return lazy.result = ResultFactory.create(lazy.source, lazy.options);
            }
            case 6: {
                ResultChecks.throwOnFailure(arg);
                RefreshTarget.refresh((RefreshTarget) this.subject);
                return UnitValue.INSTANCE;
            }
            case 7: {
                ResultChecks.throwOnFailure(arg);
                // Runs "id" through su to see whether a root shell is granted.
                Object obj;
                try {
                    // Error output is merged into standard output, so the text checked below
                    // includes any su error messages.
                    Process p = new ProcessBuilder("su", "-c", "id").redirectErrorStream(true).start();
                    InputStream inputStream = p.getInputStream();
                    Charset charset = TextCharsets.DEFAULT;
                    // On a read error, closeFinally handles the reader before the error is
                    // rethrown. On success, the reader is closed normally.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, charset), 8192);
                    String output;
                    try {
                        output = ReaderText.readAll(reader);
                    } catch (Throwable readError) {
                        ResultChecks.closeFinally(reader, readError);
                        throw readError;
                    }
                    reader.close();
                    String string = StringChecks.trim(output).toString();
                    // The output is read in full before waitFor, which drains the pipe so the
                    // process can run to its end.
                    int waitFor = p.waitFor();
                    // A nonzero exit code reports unavailable together with that code. A zero exit
                    // whose output contains "uid=0", as in "uid=0(root) gid=0(root)", counts as
                    // granted. Any other output reports unavailable together with that output.
                    if (waitFor != 0) {
                        obj = new RootUnavailable("su exited " + waitFor);
                    } else if (StringChecks.contains(string, "uid=0", false)) {
                        obj = new RootGranted(string);
                    } else {
                        obj = new RootUnavailable("su ran but not as root: ".concat(string));
                    }
                } catch (Throwable e) {
                    // Any throwable, such as su failing to start, is wrapped as a Failure.
                    obj = new Failure(e);
                }
                Throwable failure = OutcomeReconciler.exceptionOf(obj);
                // A wrapped failure is logged as a warning and mapped to RootMissing, so callers
                // receive one of three RootResult kinds and no exception.
                if (failure != null) {
                    AppLogger.INSTANCE.warn(failure, "su is not available");
                    obj = RootMissing.INSTANCE;
                }
                return (RootResult) obj;
            }
            case 8: {
                ResultChecks.throwOnFailure(arg);
                // The subject is cast twice, so it must be both a FlagToken and a FlagController.
                // Reset happens before the state becomes idle.
                FlagController controller = (FlagController) (FlagToken) this.subject;
                controller.reset();
                controller.setState(IdleState.INSTANCE);
                return UnitValue.INSTANCE;
            }
            case 9: {
                ResultChecks.throwOnFailure(arg);
                ((ActionCallback) this.subject).invoke();
                return UnitValue.INSTANCE;
            }
            default: {
                ResultChecks.throwOnFailure(arg);
                ResourceSlot slot = (ResourceSlot) this.subject;
                // The resource is released only if one is present, and the slot is then cleared
                // either way.
                final SlotResource current = slot.current;
                if (current != null) {
                    current.release();
                }
                slot.current = null;
                return UnitValue.INSTANCE;
            }
        }
    }
}
