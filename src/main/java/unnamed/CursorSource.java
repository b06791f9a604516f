/*
 * Keyed source that is also a one-argument function, adding cursor access.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface CursorSource extends KeyedSource, Function1 {

    public CursorHandle getCursor();

    public Object get(Object key);
}
