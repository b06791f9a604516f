package unnamed;

import okio.ByteString;

/**
 * Encoded markers for the SVG opening tag and for the start of a tag.
 */
public abstract class HtmlTags {

    // SVG opening tag marker.
    public static final ByteString SVG_START;

    // Tag opening marker.
    public static final ByteString TAG_START;

    static {
        // Touches ByteSequence so that it is initialized before the markers are encoded.
        ByteString initialized = ByteString.EMPTY;
        // Both markers are encoded once, during class initialization, and shared afterwards.
        SVG_START = ByteString.encodeUtf8("<svg");
        TAG_START = ByteString.encodeUtf8("<");
    }
}
