/*
 * Starts a daemon thread at priority 1 on construction. The thread repeatedly takes a reference
 * from remove(), drops its entry from the shared scopes map, and logs a SEVERE message when the
 * mapped r58 has d false. An InterruptedException from remove(), or an interrupt seen at the top
 * of the loop, ends the thread.
 */
package unnamed;

import java.lang.ref.Reference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

public final class ScopeCleanerThread extends w79 {
    public final ConcurrentHashMap scopes;

    public ScopeCleanerThread(ConcurrentHashMap weakReferences) {
        super(false, weakReferences);
        // scopes is assigned before thread.start, so run never sees it unset.
        this.scopes = weakReferences;
        Thread thread = new Thread(this);
        thread.setName("weak-ref-cleaner-strictcontextstorage");
        thread.setPriority(1);
        thread.setDaemon(true);
        // With a null context class loader, the long-lived thread keeps no class loader reachable.
        thread.setContextClassLoader(null);
        thread.start();
    }

    @Override
    public final void run() {
        r58 scope;
        while (!Thread.interrupted()) {
            try {
                Reference reference = remove();
                scope = null;
                if (reference != null) {
                    scope = (r58) scopes.remove(reference);
                }
                if (scope != null && !scope.d) {
                    v58.b.log(Level.SEVERE, "Scope garbage collected before being closed.", v58.e(scope));
                }
            } catch (InterruptedException ignored) {
                return;
            }
        }
    }
}
