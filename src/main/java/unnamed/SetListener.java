package unnamed;

import java.util.Set;

/**
 * The set is a raw type, so element types are not checked at compile time.
 */
public abstract class SetListener {

    /**
     * Receives the current set.
     */
    public abstract void onSelectionChanged(Set values);
}
