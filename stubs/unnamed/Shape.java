// Stand-in for the unidentified (minified) base of the SVG shape nodes CircleShape and EllipseNode (an SVG library's
// graphics element): the node-name method they override.
package unnamed;

public abstract class Shape {
    public abstract String shapeName();
}
