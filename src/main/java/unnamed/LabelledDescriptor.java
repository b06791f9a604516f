/*
 * Pairs a label description with a fallback one; getText always returns the label's text and never
 * consults the fallback.
 */
package unnamed;

public final class LabelledDescriptor extends TextDescriptor {
    public final Description fallback;
    public final Description label;

    public LabelledDescriptor(Description description, Description description2) {
        this.label = description;
        this.fallback = description2;
    }

    @Override
    public final String getText() {
        return this.label.text;
    }
}
