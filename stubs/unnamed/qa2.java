// Stand-in for an SDK's logger under its R8 name (qa2): the error call LoggingExceptionHandler makes, handing on to Timber.
package unnamed;

import timber.log.Timber;

public class qa2 {
    /** Logs error under the feature's tag; defaults is the Kotlin default-argument mask of the call. */
    static void a(qa2 logger, Throwable error, String feature, int defaults) {
        Timber.tag(feature).e(error);
    }
}
