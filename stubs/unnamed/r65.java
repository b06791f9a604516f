// Stand-in for the obfuscated library type of the value ConfigureBlock captures and hands to bf3.f; no member of it is
// used.
package unnamed;

public interface r65 {
}
