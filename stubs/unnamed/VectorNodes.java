// Stand-in: Compose's vector image internals under the names R8 left in HeroIconComposables'
// vector members (appendVectorNodes, rememberVectorPainter): the image's groups and paths as
// fields, each node keeping the real GroupComponent or PathComponent in step where Java can set it
// (stroke cap, join and fill type have mangled setters: they stay at their defaults), the density
// local, and the painter's private state (fields f, g, h), which Java can't reach: it stays here.
// No job reaches these members.
package unnamed;

import android.graphics.Path;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.vector.GroupComponent;
import androidx.compose.ui.graphics.vector.PathComponent;
import androidx.compose.ui.graphics.vector.VectorPainter;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/** An item of a vector image: a group or a path. */
class VectorItem {
}

/** A group of a vector image, with its transform and clip. */
final class GroupData extends VectorItem {
    final ArrayList children = new ArrayList();
    String name = "";
    float rotation;
    float pivotX;
    float pivotY;
    float scaleX = 1.0F;
    float scaleY = 1.0F;
    float translateX;
    float translateY;
    List clipPathData = new ArrayList();
}

/** A path of a vector image and how it is filled and stroked. */
final class PathItem extends VectorItem {
    List pathData = new ArrayList();
    boolean evenOdd;
    Brush fill;
    float fillAlpha = 1.0F;
    Brush stroke;
    float strokeAlpha = 1.0F;
    float strokeWidth;
    int strokeCap;
    int strokeJoin;
    float strokeMiter = 4.0F;
    float trimStart;
    float trimEnd = 1.0F;
    float trimOffset;
}

/** A vector image as the app describes one. */
final class HeroIconSpec {
    String name = "";
    float baseWidth;
    float baseHeight;
    float viewportWidth;
    float viewportHeight;
    float scale = 1.0F;
    GroupData nodes = new GroupData();
    long tint = 16L;
    int blendMode;
    boolean autoMirror;
}

/** The drawn form of a group, kept in step with its real GroupComponent. */
final class VectorGroupNode {
    final GroupComponent component = new GroupComponent();
    String name = "";
    float rotation;
    float pivotX;
    float pivotY;
    float scaleX = 1.0F;
    float scaleY = 1.0F;
    float translateX;
    float translateY;
    List clipPathData = new ArrayList();
    boolean hasClipPath;
    boolean dirty;

    void invalidate() {
        component.setName(name);
        component.setRotation(rotation);
        component.setPivotX(pivotX);
        component.setPivotY(pivotY);
        component.setScaleX(scaleX);
        component.setScaleY(scaleY);
        component.setTranslationX(translateX);
        component.setTranslationY(translateY);
        component.setClipPathData(clipPathData);
        dirty = false;
    }

    void insertNode(int index, Object node) {
        component.insertAt(index, node instanceof VectorGroupNode ? ((VectorGroupNode) node).component : ((TrimPathPainter) node).component);
    }
}

/** The drawn form of a path, kept in step with its real PathComponent. */
final class TrimPathPainter {
    final PathComponent component = new PathComponent();
    final RenderPath renderPath = new RenderPath();
    List pathNodes = new ArrayList();
    Brush fillBrush;
    float fillAlpha = 1.0F;
    Brush strokeBrush;
    float strokeAlpha = 1.0F;
    float strokeWidth;
    int strokeCap;
    int strokeJoin;
    float strokeMiter = 4.0F;
    float trimStart;
    float trimEnd = 1.0F;
    float trimOffset;
    boolean fillStale;
    boolean strokeStale;
    boolean pathStale;

    void updateTrimmedPath() {
        component.setPathData(pathNodes);
        component.setFill(fillBrush);
        component.setFillAlpha(fillAlpha);
        component.setStroke(strokeBrush);
        component.setStrokeAlpha(strokeAlpha);
        component.setStrokeLineWidth(strokeWidth);
        component.setStrokeLineMiter(strokeMiter);
        component.setTrimPathStart(trimStart);
        component.setTrimPathEnd(trimEnd);
        component.setTrimPathOffset(trimOffset);
        fillStale = strokeStale = pathStale = false;
    }

    static final class RenderPath {
        final Path path = new Path();
    }
}

/** A tint colour with its blend mode. */
final class BlendColor {
    final long color;
    final int blendMode;

    BlendColor(long color, int blendMode) {
        this.color = color;
        this.blendMode = blendMode;
    }
}

/** A size, its width and height as two floats in one long. */
final class PackedSize {
    final long packed;

    PackedSize(long packed) {
        this.packed = packed;
    }
}

/** The painter's private state (its size, mirroring, colour filter, viewport and name). */
final class VectorCanvas {
    private static final WeakHashMap<VectorPainter, VectorCanvas> STATES = new WeakHashMap<>();
    final MutableState size = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    final MutableState autoMirror = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    final MutableState colorFilter = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    final MutableState viewportSize = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    String name = "";

    static synchronized VectorCanvas of(VectorPainter painter) {
        return STATES.computeIfAbsent(painter, key -> new VectorCanvas());
    }
}

/** The screen's density, read through Compose's density local. */
final class DisplayDensity {
    private final Density density;

    DisplayDensity(Density density) {
        this.density = density;
    }

    float getDensity() {
        return density.getDensity();
    }

    float toPx(float dp) {
        return dp * density.getDensity();
    }
}

final class LocalDensityKey {
    static final ProvidableCompositionLocal<DisplayDensity> KEY = CompositionLocalKt.compositionLocalWithComputedDefaultOf(
            scope -> new DisplayDensity(scope.getCurrentValue(CompositionLocalsKt.getLocalDensity())));
}
