// Stand-in: the keys a merged class of the minifier holds: a node's semantics handler's, and two ktor client
// plugin hooks (setting a request up, transforming it).
package unnamed;

public final class ComposeNodeKeys {
    public static final Object SEMANTICS_KEY = new Object();
    public static final Object setupRequest = new Object();
    public static final Object transformRequest = new Object();

    private ComposeNodeKeys() {
    }
}
