// Stand-in: Play in-app review's internals (package-private or obfuscated in com.google.android.play:review) as
// MultiTypeHolder names them: the review info's confirmation intent, the task source, the result receiver the
// wrapper activity answers, the service holder, its connector and remote call, the review service binder and its
// callback, and the Dagger provider of the review manager. Tasks, ReviewException and PlayCoreDialogWrapperActivity
// are the real library's. Review is a Play service: the binder side is not rebuilt.
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.ReviewException;

import java.util.Locale;

/** ReviewInfo: its confirmation intent, and whether it is a no-op (the flow shows nothing). */
abstract class ReviewFlowInfo {
    abstract PendingIntent getConfirmationIntent();

    abstract boolean isNoOp();
}

/** A task source whose task the caller reads as a field. */
class CompletionSource extends TaskCompletionSource<Object> {
    final Task<Object> task = getTask();

    boolean trySetError(Exception error) {
        return trySetException(error);
    }
}

/** Completes the task when the wrapper activity reports that the flow ended. */
final class ResultForwarder extends ResultReceiver {
    private final CompletionSource source;

    ResultForwarder(Handler handler, CompletionSource source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.trySetResult(null);
    }
}

/** The review service is not available here (ReviewException with the internal error code -1). */
final class ReviewUnavailableException extends ReviewException {
    ReviewUnavailableException() {
        super(-1);
    }
}

final class StatusException extends ApiException {
    StatusException(Status status) {
        super(status);
    }
}

final class PlayLogger {
    final String message;

    PlayLogger(String message) {
        this.message = message;
    }

    void logInfo(String format, Object[] args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", formatMessage(message, format, args));
        }
    }

    static String formatMessage(String prefix, String format, Object[] args) {
        return prefix + " : " + String.format(Locale.US, format, args);
    }
}

interface ServiceConnector {
    void execute(ReviewRequestTask task, CompletionSource source);
}

final class ReviewServiceHolder {
    static final PlayLogger LOGGER = new PlayLogger("ReviewService");
    final String packageName;
    final ServiceConnector connection;

    ReviewServiceHolder(String packageName, ServiceConnector connection) {
        this.packageName = packageName;
        this.connection = connection;
    }
}

/** The remote call the connector runs once bound; the binder call itself is the Play service's. */
final class ReviewRequestTask implements Runnable {
    private final ReviewServiceHolder holder;
    private final CompletionSource source;

    ReviewRequestTask(ReviewServiceHolder holder, CompletionSource source, CompletionSource failures) {
        this.holder = holder;
        this.source = source;
    }

    @Override
    public void run() {
        source.trySetError(new ReviewUnavailableException());
    }
}

interface ReviewServiceClient {
    Object getService();
}

final class ReviewStubs {
    static int version = 1;

    private ReviewStubs() {
    }
}

interface ReviewStub {
    void requestReview(ReviewResultCallback callback, String packageName, String[] extras);
}

/** The service's answer: the review info or a failure, handed to the task. */
final class ReviewResultCallback {
    final CompletionSource source;

    ReviewResultCallback(CompletionSource source) {
        this.source = source;
    }
}

interface ReviewBackend {
}

final class ReviewClient {
    final Context context;
    final ReviewBackend backend;

    ReviewClient(Context context, ReviewBackend backend) {
        this.context = context;
        this.backend = backend;
    }
}

/** Play services' availability check for a minimum APK version. */
final class AvailabilityChecker {
    int checkAvailability(Context context, int minApkVersion) {
        return GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context, minApkVersion);
    }
}

/** Play core's remote call: runs against the bound service and completes the next consumer. */
interface TaskCall {
    void accept(Object owner, Object nextConsumer);
}

/** Dagger's Provider as R8 left it. */
interface InstanceProvider {
    Object provide();
}
