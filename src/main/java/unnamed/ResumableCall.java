/*
 * Continuation state for SyncedIconDownloader.downloadIcon. On resume it stores the result, sets
 * the sign bit of stateFlags and re-enters downloadIcon with null for both arguments and itself as
 * the continuation.
 */
package unnamed;

public final class ResumableCall extends Continuation2 {
    public String name;
    public Object result;
    public int stateFlags;
    public final SyncedIconDownloader this$0;

    public ResumableCall(SyncedIconDownloader syncedIconDownloader, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = syncedIconDownloader;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.this$0.downloadIcon(null, null, this);
    }
}
