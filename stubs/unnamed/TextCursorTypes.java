// Stand-in: Compose text field types under the names R8 left in HeroIconComposables'
// computeIndicatorBounds and toRectInsets (a rectangle, the density, the offset mapping of a
// visual transformation, the text layout, insets). No job reaches these members.
package unnamed;

/** A rectangle in pixels. */
final class Bounds {
    static final Bounds ZERO = new Bounds(0.0F, 0.0F, 0.0F, 0.0F);
    final float left;
    final float top;
    final float right;
    final float bottom;

    Bounds(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** A copy with a new [left] and [right]; the top and bottom stay (mask 10). */
    static Bounds copy(Bounds bounds, float left, float right, float unused, int mask) {
        return new Bounds(left, bounds.top, right, bounds.bottom);
    }
}

interface DensityScope {
    int roundToPx(float dp);
}

interface OffsetMapping {
    int map(int offset);
}

/** A text after its visual transformation, with the mapping of its offsets. */
final class MappedText {
    final OffsetMapping offsetMapping;

    MappedText(OffsetMapping offsetMapping) {
        this.offsetMapping = offsetMapping;
    }
}

interface TextLayoutInfo {
    Bounds getBoundingBox(int offset);
}

final class EdgeInsets {
    int left;
    int top;
    int right;
    int bottom;
}

final class RectInsets {
    final int left;
    final int top;
    final int right;
    final int bottom;

    RectInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
