// Stand-in for the value type that NamedValue names (unidentified library; only its type is used).
package unnamed;

public interface ValueSpec {
}
