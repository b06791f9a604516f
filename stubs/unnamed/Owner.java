// Stand-in for a Compose layout owner under the name the merged files use it by: it can be invalidated.
package unnamed;

public interface Owner {
    void invalidate();
}
