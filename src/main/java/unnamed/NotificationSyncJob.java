/*
 * Coroutine body that reads the group_id stored for one Android notification id from the
 * notification table and hands the results to a GroupIdCollector built over the given holder. The
 * $repository field holds that notification id, and flow holds the repository whose database is
 * opened.
 */
package unnamed;

public final class NotificationSyncJob extends SuspendLambda implements SuspendFunction2 {
    public final NotificationRepository flow;
    public final int $repository;
    public final ResultHolder $initial;

    public NotificationSyncJob(NotificationRepository repository, int notificationId, ResultHolder holder,
            Continuation continuation) {
        super(2, continuation);
        this.flow = repository;
        this.$repository = notificationId;
        this.$initial = holder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int notificationId = this.$repository;
        ResultHolder holder = this.$initial;
        // Each start gets a fresh instance copying the id and holder; the scope argument is not
        // kept.
        return new NotificationSyncJob(this.flow, notificationId, holder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NotificationSyncJob notificationSyncJob = (NotificationSyncJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body runs to completion within this call, and invoke returns Unit whatever the query
        // found.
        notificationSyncJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Preconditions2.throwOnFailure(obj);
        // The id is concatenated into the selection text, so id 7 gives android_notification_id =
        // 7.
        FlowUtils.queryTable(((DatabaseProvider) flow.database).open(), "notification", new String[]{"group_id"},
                "android_notification_id = " + $repository, null, null, null, new GroupIdCollector($initial), 248);
        return Unit.INSTANCE;
    }
}
