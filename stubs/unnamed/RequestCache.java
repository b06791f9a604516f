// Stand-in for a cached request type of an unidentified library (callers only hold it).
package unnamed;

public interface RequestCache {
}
