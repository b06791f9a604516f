// Stand-in for the obfuscated library type that the ConfigureBlock lambda configures: the method the lambda calls on it.
package unnamed;

public interface bf3 {
    void f(r65 locale, String bundle);
}
