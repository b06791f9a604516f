// Stand-in for the unidentified (minified) CSS selector-part type that NthChildSelector implements (an SVG library's
// style-sheet matcher): the method it overrides.
package unnamed;

public interface ElementMatcher {
    boolean matches(ElementNode element);
}
