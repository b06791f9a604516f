// Stand-in for the obfuscated library type of ServiceBinding.scheduler; no member of it is used.
package unnamed;

public interface v71 {
}
