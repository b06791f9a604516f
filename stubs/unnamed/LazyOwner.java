// Stand-in for an unidentified library's lazily computed value owner (ValueProvider asks it for
// its value).
package unnamed;

public interface LazyOwner {
    Object computeValue();
}
