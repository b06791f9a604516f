/*
 * Base holder of a LinkedHashMap of extras. equals, hashCode and toString all come from that map,
 * so two instances with equal map contents are equal even when they are different subclasses.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class CreationExtras {
    public final LinkedHashMap extras = new LinkedHashMap();

    @Override
    public final boolean equals(Object o) {
        if (o instanceof CreationExtras) {
            LinkedHashMap map = ((CreationExtras) o).extras;
            return this.extras.equals(map);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.extras.hashCode();
    }

    /**
     * Returns null for every key at this level.
     */
    public Object provideExtra(androidx.lifecycle.viewmodel.CreationExtras.Key key) {
        return null;
    }

    @Override
    public final String toString() {
        return "CreationExtras(extras=" + extras + ')';
    }
}
