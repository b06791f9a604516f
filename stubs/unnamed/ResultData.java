// Stand-in for the unidentified (minified) library type of the value a ResultListener receives; no member of it is used.
package unnamed;

public interface ResultData {
}
