// Stand-in for the base of an entry type of an unidentified library (callers only extend it).
package unnamed;

public abstract class AbstractEntry {
}
