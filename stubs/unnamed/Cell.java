// Stand-in for the slot value type that a segment of an unidentified coroutine library passes when a slot is
// cancelled; only its type is used.
package unnamed;

public interface Cell {
}
