// Stand-in for a library holder that SuspendTask's case 5 fills once (not identified): the value made by
// ResultFactory from its source and options.
package unnamed;

public final class LazyResult {
    public final LazyResultSource source;
    public final Object options;
    public Object result;

    public LazyResult(LazyResultSource source, Object options) {
        this.source = source;
        this.options = options;
    }
}
