/*
 * Pairs a bc6 source with an AtomicReference that starts out null, for later atomic updates.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceHolder {
    public final bc6 source;
    public final AtomicReference ref;

    public ReferenceHolder(bc6 source) {
        this.source = source;
        ref = new AtomicReference(null);
    }
}
