// Stand-in for the segment-list interface of an unidentified coroutine library: a node that can tell when it
// may be unlinked.
package unnamed;

public interface Removable {
    boolean isGarbage();
}
