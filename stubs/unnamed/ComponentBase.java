// Stand-in for an unidentified (minified) library base class that PlaceholderComponent extends; no member of it is used.
package unnamed;

public abstract class ComponentBase {
}
