// Stand-in for the unidentified (minified) library type of a value that the ActivityContinuation frame keeps across a
// suspension; no member of it is used.
package unnamed;

public interface ActivityNavigator {
}
