// Stand-in for the value type of an unidentified library's entry pairs (ValuePair holds one).
package unnamed;

public interface EntryValue {
}
