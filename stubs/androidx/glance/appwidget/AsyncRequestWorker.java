// Stand-in: the worker that a library's vivo workaround (MiscHelpers.scheduleAsyncWorker) enqueues, under the name the
// first commit imports; the glance-appwidget on the class path has no such class. No job reaches it.
package androidx.glance.appwidget;

public final class AsyncRequestWorker {
    private AsyncRequestWorker() {
    }
}
