package unnamed;

/**
 * Encoded markers for the SVG opening tag and for the start of a tag.
 */
public abstract class HtmlTags {

    // SVG opening tag marker.
    public static final ByteSequence SVG_START;

    // Tag opening marker.
    public static final ByteSequence TAG_START;

    static {
        // Touches ByteSequence so that it is initialized before the markers are encoded.
        ByteSequence initialized = ByteSequence.DEFAULT;
        // Both markers are encoded once, during class initialization, and shared afterwards.
        SVG_START = ComposerEmptySlot.encode("<svg");
        TAG_START = ComposerEmptySlot.encode("<");
    }
}
