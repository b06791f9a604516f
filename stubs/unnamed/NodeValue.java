// Stand-in for the value type held by ChainNode (unidentified library; only its type is used).
package unnamed;

public interface NodeValue {
}
