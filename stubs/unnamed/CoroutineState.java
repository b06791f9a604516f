// Stand-in for the unidentified (minified) library type of a value that the OwnerContinuation frame keeps across a
// suspension; no member of it is used.
package unnamed;

public interface CoroutineState {
}
