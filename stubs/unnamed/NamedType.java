// Stand-in for the unidentified (minified) base of SwitchType (an SVG library's group element): the node-name method
// it overrides.
package unnamed;

public abstract class NamedType {
    public abstract String typeName();
}
