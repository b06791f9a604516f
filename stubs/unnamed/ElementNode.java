// Stand-in for the unidentified (minified) SVG element type that NthChildSelector matches: the parent it reads and
// the node name it asks for.
package unnamed;

public abstract class ElementNode {
    public ContainerNode parent;

    public abstract String nodeName();
}
