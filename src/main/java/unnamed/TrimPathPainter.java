/*
 * Draws a path built from pathNodes with an optional fill brush and an optional stroke brush,
 * trimmed to the range from trimStart to trimEnd shifted by trimOffset. Set fillStale to rebuild
 * sourcePath from the nodes, set pathStale to recompute only the trim, and set strokeStale to
 * rebuild the cached stroke style; a draws then clears these flags. renderPath is either
 * sourcePath itself when no trim applies, or a separate path that holds the trimmed segments.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

public final class TrimPathPainter
        extends r29 {
    public final jk sourcePath;
    public float fillAlpha;
    public lh0 fillBrush;
    public boolean fillStale;
    public List pathNodes;
    public final ih4 pathMeasure;
    public boolean pathStale;
    public jk renderPath;
    public float strokeAlpha;
    public lh0 strokeBrush;
    public byte strokeCap;
    public byte strokeJoin;
    public float strokeMiter;
    public boolean strokeStale;
    public x68 strokeStyle;
    public jk trimmedPath;
    public float trimStart;
    public float trimOffset;
    public float strokeWidth;
    public float trimEnd;

    public TrimPathPainter() {
        int defaultValue = w39.a;
        this.fillAlpha = 1.0f;
        this.pathNodes = j72.a;
        this.strokeAlpha = 1.0f;
        this.strokeCap = 0;
        this.strokeJoin = 0;
        this.strokeMiter = 4.0f;
        this.trimEnd = 1.0f;
        this.fillStale = true;
        this.strokeStale = true;
        jk path = mk.a();
        this.sourcePath = path;
        this.renderPath = path;
        mg5 measureFactory = new mg5((byte) 8);
        this.pathMeasure = b91.w(yk4.NONE, measureFactory);
    }

    @Override // unnamed.r29
    public final void a(n32 scope) {
        // fillStale rebuilds sourcePath from pathNodes and then re-trims, while pathStale alone
        // re-trims the existing sourcePath. Both flags are cleared afterwards, so later draws
        // reuse renderPath.
        if (this.fillStale) {
            xh.x(this.pathNodes, this.sourcePath);
            updateTrimmedPath();
        } else if (this.pathStale) {
            updateTrimmedPath();
        }
        this.fillStale = false;
        this.pathStale = false;
        lh0 fill = this.fillBrush;
        if (fill != null) {
            n32.P(scope, this.renderPath, fill, this.fillAlpha, null, 56);
        }
        lh0 stroke = this.strokeBrush;
        if (stroke != null) {
            x68 style = this.strokeStyle;
            // The stroke style is rebuilt only when strokeStale is set or none exists yet, so a
            // width, miter, cap or join change takes effect only after strokeStale is set.
            if (this.strokeStale || style == null) {
                style = new x68(this.strokeWidth, this.strokeMiter, this.strokeCap, this.strokeJoin, null, 16);
                this.strokeStyle = style;
                this.strokeStale = false;
            }
            n32.P(scope, this.renderPath, stroke, this.strokeAlpha, style, 48);
        }
    }

    public final void updateTrimmedPath() {
        float start = this.trimStart;
        jk source = this.sourcePath;
        // With no trim, renderPath aliases sourcePath instead of copying it.
        if (start == 0.0f && this.trimEnd == 1.0f) {
            this.renderPath = source;
            return;
        }
        // A separate renderPath is cleared and reused, with its even-odd or winding fill type read
        // before g() and set again afterwards. Otherwise a new path is allocated so that
        // sourcePath is never written into.
        if (this.renderPath != source) {
            Path.FillType fillType = this.renderPath.a.getFillType();
            Path.FillType evenOdd = Path.FillType.EVEN_ODD;
            boolean isEvenOdd = fillType == evenOdd;
            this.renderPath.g();
            this.renderPath.a.setFillType(isEvenOdd ? evenOdd : Path.FillType.WINDING);
        } else {
            this.renderPath = mk.a();
        }
        ih4 measure = this.pathMeasure;
        ((lk) measure.getValue()).c(source);
        float length = ((lk) measure.getValue()).a();
        float currentStart = this.trimStart;
        float offset = this.trimOffset;
        // Example: with trimStart 0.25, trimEnd 0.75, trimOffset 0.5 and length 100, startDistance
        // is 75 and endDistance is 25, so the range wraps and is built from 75 to 100 and then 0
        // to 25. trimEnd 1.0 with no offset gives endDistance 0, so trimStart 0.2 wraps to 20 to
        // length plus an empty 0 to 0 segment.
        float startDistance = ((currentStart + offset) % 1.0f) * length;
        float endDistance = ((this.trimEnd + offset) % 1.0f) * length;
        if (startDistance > endDistance) {
            // The trimmed range wraps around the end of the path, so it is built from two segments.
            jk segment = this.trimmedPath;
            if (segment == null) {
                segment = mk.a();
                this.trimmedPath = segment;
            }
            segment.f();
            ((lk) measure.getValue()).b(startDistance, length, segment);
            jk.a(this.renderPath, segment);
            segment.f();
            ((lk) measure.getValue()).b(0.0f, endDistance, segment);
            jk.a(this.renderPath, segment);
            return;
        }
        ((lk) measure.getValue()).b(startDistance, endDistance, this.renderPath);
    }

    @Override
    public final String toString() {
        return this.sourcePath.toString();
    }
}
