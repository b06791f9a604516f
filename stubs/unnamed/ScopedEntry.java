// Stand-in for an unidentified (minified) library interface that ScopedValueHolder implements; it declares no member.
package unnamed;

public interface ScopedEntry {
}
