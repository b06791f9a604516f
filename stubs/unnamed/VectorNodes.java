// Stand-in: Compose's vector image internals under the names R8 left in HeroIconComposables'
// vector members (appendVectorNodes, rememberVectorPainter) and in TrimPathPainter (the first
// commit's path node): the image's groups and paths as fields, each group keeping the real
// GroupComponent in step and handing it a real PathComponent for each path node where Java can set
// it (stroke cap, join and fill type have mangled setters: they stay at their defaults); the path
// node's base, path, path measure, brush and lazy factory handing on to android.graphics and
// Compose; the density local, and the painter's private state (fields f, g, h), which Java can't
// reach: it stays here. No job reaches these members.
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.vector.GroupComponent;
import androidx.compose.ui.graphics.vector.PathComponent;
import androidx.compose.ui.graphics.vector.PathParserKt;
import androidx.compose.ui.graphics.vector.VectorKt;
import androidx.compose.ui.graphics.vector.VectorPainter;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import kotlin.jvm.functions.Function0;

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
    lh0 fill;
    float fillAlpha = 1.0F;
    lh0 stroke;
    float strokeAlpha = 1.0F;
    float strokeWidth;
    byte strokeCap;
    byte strokeJoin;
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
        component.insertAt(index, node instanceof VectorGroupNode ? ((VectorGroupNode) node).component : pathComponent((TrimPathPainter) node));
    }

    /** The real PathComponent that the VectorPainter draws in a TrimPathPainter's place, with its properties. */
    private static PathComponent pathComponent(TrimPathPainter painter) {
        PathComponent path = new PathComponent();
        path.setPathData(painter.pathNodes);
        path.setFill(painter.fillBrush == null ? null : painter.fillBrush.brush);
        path.setFillAlpha(painter.fillAlpha);
        path.setStroke(painter.strokeBrush == null ? null : painter.strokeBrush.brush);
        path.setStrokeAlpha(painter.strokeAlpha);
        path.setStrokeLineWidth(painter.strokeWidth);
        path.setStrokeLineMiter(painter.strokeMiter);
        path.setTrimPathStart(painter.trimStart);
        path.setTrimPathEnd(painter.trimEnd);
        path.setTrimPathOffset(painter.trimOffset);
        return path;
    }
}

/** A node of a vector image's tree (Compose's VNode, which Java can't extend): it draws itself. */
abstract class r29 {
    abstract void a(n32 scope);
}

/** A path (Compose's AndroidPath) over its android.graphics.Path [a]. */
final class jk {
    final Path a;

    jk(Path a) {
        this.a = a;
    }

    /** Empties the path. */
    void f() {
        a.reset();
    }

    /** Empties the path, keeping its fill type. */
    void g() {
        a.rewind();
    }

    /** Adds [source]'s contours to [target]. */
    static void a(jk target, jk source) {
        target.a.addPath(source.a);
    }
}

final class mk {
    /** A new empty path. */
    static jk a() {
        return new jk(new Path());
    }
}

/** A path measure (Compose's AndroidPathMeasure). */
final class lk {
    private final PathMeasure measure = new PathMeasure();

    void c(jk path) {
        measure.setPath(path.a, false);
    }

    float a() {
        return measure.getLength();
    }

    void b(float start, float stop, jk destination) {
        measure.getSegment(start, stop, destination.a, true);
    }
}

/** Lambdas R8 merged under one name, told apart by [kind]: 8 makes a path measure. */
final class mg5 implements Function0 {
    private final byte kind;

    mg5(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 8) {
            return new lk();
        }
        throw MapperLibrary.absent();
    }
}

/** A brush: the real Compose Brush it stands for. */
final class lh0 {
    final Brush brush;

    lh0(Brush brush) {
        this.brush = brush;
    }
}

/** The default fill type of a vector path. */
final class w39 {
    static final int a = VectorKt.getDefaultFillType();
}

final class xh {
    /** Appends the path [nodes] to [target]. */
    static void x(List nodes, jk target) {
        PathParserKt.toPath(nodes, new AndroidPath(target.a));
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
