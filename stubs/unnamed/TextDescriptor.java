// Stand-in for the base of a text descriptor of an unidentified library: a descriptor gives its text.
package unnamed;

public abstract class TextDescriptor {
    public abstract String getText();
}
