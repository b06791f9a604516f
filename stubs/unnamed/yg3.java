// Stand-in for the obfuscated library type of ServiceBinding.config; no member of it is used.
package unnamed;

public interface yg3 {
}
