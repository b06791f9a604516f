// Stand-in for the obfuscated library type of ReferenceHolder.source; no member of it is used.
package unnamed;

public interface bc6 {
}
