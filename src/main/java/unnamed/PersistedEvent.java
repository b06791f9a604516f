/*
 * Bundles a numeric id, a transport context and an event into one immutable value whose equality
 * and hash cover all three.
 */
package unnamed;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * Value class to carry a persisted entity with an id and transport context.
 */
public final class PersistedEvent {
    public final EventInternal event;
    public final long id;
    public final TransportContext transportContext;

    public PersistedEvent(long id, TransportContext transportContext, EventInternal event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PersistedEvent other)) {
            return false;
        }
        // transportContext is dereferenced directly, so comparing an instance whose context is
        // null throws NullPointerException.
        return id == other.id && transportContext.equals(other.transportContext) && event.equals(other.event);
    }

    @Override
    public final int hashCode() {
        long idValue = id;
        // The long id is folded to an int by xoring its high and low halves, so an id of 5 folds
        // to 5. Each field is then mixed in with xor and multiplication by 1000003, and a null
        // context or event throws NullPointerException.
        return ((((((int) (idValue ^ (idValue >>> 32))) ^ 1000003) * 1000003) ^ this.transportContext.hashCode()) * 1000003) ^ this.event.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder("PersistedEvent{id=").append(id);
        append.append(", transportContext=").append(transportContext);
        append.append(", event=").append(event);
        append.append("}");
        return append.toString();
    }
}
