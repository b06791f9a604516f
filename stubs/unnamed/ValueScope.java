// Stand-in for the unidentified (minified) library type of ScopedValueHolder.scope; no member of it is used.
package unnamed;

public interface ValueScope {
}
