// Stand-in for the key type of an unidentified library's entry pairs (ValuePair holds one).
package unnamed;

public interface EntryKey {
}
