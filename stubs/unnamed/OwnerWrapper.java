// Stand-in for an unidentified library's wrapper around a LazyOwner (ValueProvider's kind 0
// returns one).
package unnamed;

public final class OwnerWrapper {
    public final LazyOwner owner;

    public OwnerWrapper(LazyOwner owner) {
        this.owner = owner;
    }
}
