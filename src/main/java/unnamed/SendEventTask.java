/*
 * Sends one event through the service's current connection, passing null instead of the session
 * info when skipSession is set, and then calls Z0. If the service has no connection, it logs a
 * discard message instead and returns without calling Z0.
 */
package unnamed;

public final class SendEventTask implements Runnable {
    public final n9a eventData;
    public final boolean skipSession;
    public final js9 sessionInfo;
    public final k6a service;

    public SendEventTask(k6a service, n9a eventData, boolean skipSession, js9 sessionInfo) {
        this.eventData = eventData;
        this.skipSession = skipSession;
        this.sessionInfo = sessionInfo;
        this.service = service;
    }

    @Override
    public final void run() {
        // The connection is read once, so the null check and the e1 call use the same value.
        gx9 connection = this.service.d;

        if (connection == null) {
            f1a.g(((f1a) this.service.a).f);
            ((f1a) this.service.a).f.f.a("Discarding data. Failed to send event to service");
            return;
        }

        if (this.skipSession) {
            this.service.e1(connection, null, this.eventData);
        } else {
            this.service.e1(connection, this.sessionInfo, this.eventData);
        }

        this.service.Z0();
    }
}
