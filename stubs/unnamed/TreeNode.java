// Stand-in for the unidentified (minified) SVG node type of a container's children (NthChildSelector casts each to
// ElementNode); no member of it is used.
package unnamed;

public interface TreeNode {
}
