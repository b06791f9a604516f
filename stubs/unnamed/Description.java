// Stand-in for a described text of an unidentified library: holds the text.
package unnamed;

public final class Description {
    public final String text;

    public Description(String text) {
        this.text = text;
    }
}
