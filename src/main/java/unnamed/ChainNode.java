/*
 * Immutable link holding one value and a reference to the following node.
 */
package unnamed;

public final class ChainNode {
    public final NodeValue value;
    public final ChainNode next;

    public ChainNode(NodeValue value, ChainNode next) {
        this.value = value;
        this.next = next;
    }
}
