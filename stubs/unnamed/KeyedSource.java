// Stand-in for a keyed data source interface of an unidentified library (CursorSource extends it).
package unnamed;

public interface KeyedSource {
}
