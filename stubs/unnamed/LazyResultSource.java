// Stand-in: what a LazyResult's value is made from, with the options given.
package unnamed;

public interface LazyResultSource {
    Object create(Object options);
}
