/*
 * Holder base class adding a RequestCache field that starts null.
 */
package unnamed;

public abstract class CachedHolder
extends BaseHolder {
    public RequestCache cachedRequest = null;
}
