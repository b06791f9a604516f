// Stand-in for the unidentified (minified) library type of the coordinates that CircleShape and EllipseNode hold;
// no member of it is used.
package unnamed;

public interface Point {
}
