/*
 * Stand-ins for the library code merged into MfaUiHelpers (kotlin-metadata protobuf readers, kotlin-reflect type
 * markers, Compose node and painter internals, autofill, realtime frames) under the made-up names that file uses.
 * Static fields hold the real library values they stand for (Compose's Android locals, semantics keys, Material 3 FAB
 * tokens, vector-drawable attribute arrays, kotlinx.serialization's Json); the collection, text, range, JSON, colour,
 * vector-parsing and theme-token helpers hand on to the real library. Library-internal cases that no job reaches
 * (kotlin-reflect's type system, metadata protobuf readers, autofill structure, sidecar) throw
 * UnsupportedOperationException; their classes hold the called members and nothing more. The facades that the
 * two-step sections and the schedule queries run through (Texts, TextFields, IconButtons, Buttons, KtHelpers, the layout
 * node setters and measure policies, the typography set, the collection and range helpers) hand on to material3, Compose
 * and kotlin.collections, mostly through the stand-ins other compiled screens use (Dialogs, InputLayouts, ComposeNodeSetter).
 */
package unnamed;

import android.os.Bundle;
import androidx.core.graphics.drawable.IconCompat;
import java.util.*;
import java.util.concurrent.locks.ReentrantLock;
import org.xmlpull.v1.XmlPullParser;

/**
 * Holds no state of its own beyond the static fields of its nested classes, each set when that
 * nested class is first loaded. Colors, SharedDefs and ColorSchemes look up Material 3 getters by
 * their mangled Kotlin names through reflection, so a name that is not found surfaces as an
 * IllegalStateException, and for a static field that error arises while the class is loading.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class MfaUiHelpersLibraryParts {
    private MfaUiHelpersLibraryParts() {}
    public static class AbstractType extends KotlinTypeBase {
        public <T> T isMarkedNullable(Object... args) { throw new UnsupportedOperationException("AbstractType.isMarkedNullable: library-internal, reached by no job"); }
    }
    public static class AndroidLocals {
        public static androidx.compose.runtime.ProvidableCompositionLocal CONTEXT = androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext();
        public static androidx.compose.runtime.ProvidableCompositionLocal IMAGE_VECTOR_CACHE = androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalImageVectorCache();
        public static androidx.compose.runtime.ProvidableCompositionLocal RESOURCES = androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalResources();
        public static androidx.compose.runtime.ProvidableCompositionLocal RESOURCE_ID_CACHE = androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalResourceIdCache();
    }
    public static class AnnotatedText {
        public String text;
    }
    public static class ApiLevel35 {
        public static <T> T applyContentData(Object... args) { throw new UnsupportedOperationException("ApiLevel35.applyContentData: library-internal, reached by no job"); }
    }
    public static class ApiVersion {
        public static ApiVersion MINIMUM;
        public kotlin.Lazy bigInteger;
    }
    public static class ArrayHelpers {
        public static boolean contains(Object element, Object[] array) { return kotlin.collections.ArraysKt.contains(array, element); }
        public static Object first(Object[] array) { return kotlin.collections.ArraysKt.first(array); }
        public static List slice(byte[] array, kotlin.ranges.IntRange indices) { return kotlin.collections.ArraysKt.slice(array, indices); }
    }
    /** androidx.collection's ArrayMap, its size kept in [size]. */
    public static class ArrayMapValue extends MutableMapValue {
        public int size;
        public ArrayMapValue(int capacity) { super(new androidx.collection.ArrayMap(capacity)); }
        public Object keyAt(int index) { return ((androidx.collection.ArrayMap) map).keyAt(index); }
        public Object valueAt(int index) { return ((androidx.collection.ArrayMap) map).valueAt(index); }
        @Override protected void changed() { size = map.size(); }
    }
    public static class AutofillHolder {
        public android.view.autofill.AutofillValue value;
    }
    public static class BaseMap {
        public int count;
        public Set entrySetView(Object... args) { throw new UnsupportedOperationException("BaseMap.entrySetView: library-internal, reached by no job"); }
    }
    public static class BitmapImage {
        public android.graphics.Bitmap bitmap;
        public BitmapImage(Object... args) {}
        /** A painter of the whole bitmap at the given packed size (MfaUiHelpersPainters). */
        public static androidx.compose.ui.graphics.painter.Painter painter(BitmapImage image, long size) {
            return MfaUiHelpersPainters.bitmapPainter(image.bitmap, size);
        }
    }
    public static class BrushValue {
    }
    public static class BuilderChecks {
        public static void fail(String message) { throw new IllegalStateException(message); }
    }
    public static final class Buttons {
        public static void textButton(Callback0 onClick, androidx.compose.ui.Modifier modifier, boolean enabled, Object shape, Object colors, Object padding,
                Object content, androidx.compose.runtime.Composer composer, int changed, int defaults) {
            // Shape, colours, padding and the changed and default flags are dropped, and nulls and
            // zeros are handed to ComponentHelpers instead; Material 3's TextButton would apply
            // each of these arguments.
            ComponentHelpers.textButton(onClick, modifier, enabled, null, null, null, (kotlin.jvm.functions.Function3) content, composer, 0, 0);
        }
    }
    /** kotlin.jvm.functions.Function0 under MfaUiHelpers' name. */
    public interface Callback0 extends kotlin.jvm.functions.Function0 {
    }
    /** kotlin.jvm.functions.Function1 under MfaUiHelpers' name. */
    public interface Callback1 extends kotlin.jvm.functions.Function1 {
    }
    /** kotlin.jvm.functions.Function2 under MfaUiHelpers' name. */
    public interface Callback2 extends kotlin.jvm.functions.Function2 {
    }
    public static class ChannelEvent {
        public ChannelEvent(Object... args) {}
    }
    public interface ClassDescriptor extends ClassifierDescriptor {
        <T> T getValueClassRepresentation(Object... args);
    }
    public interface ClassifierDescriptor {
    }
    public static final class CollectionHelpers {
        public static Object first(List list) { return kotlin.collections.CollectionsKt.first(list); }
        public static Object last(List list) { return kotlin.collections.CollectionsKt.last(list); }
        public static Object firstOrNull(List list) { return kotlin.collections.CollectionsKt.firstOrNull(list); }
        public static Object getOrNull(int index, List list) { return kotlin.collections.CollectionsKt.getOrNull(list, index); }
        public static Object single(List list) { return kotlin.collections.CollectionsKt.single(list); }
        public static List zip(Iterable a, Iterable b) { return kotlin.collections.CollectionsKt.zip(a, b); }
        public static byte[] toByteArray(Collection bytes) { return kotlin.collections.CollectionsKt.toByteArray(bytes); }
    }
    public static class ColorConversions {
        public static long toColor(int argb) { return androidx.compose.ui.graphics.ColorKt.Color(argb); }
    }
    public static class ColorSchemes {
        /** The theme's colour for a Material 3 colour token. */
        public static long colorFor(Object token, androidx.compose.runtime.Composer composer) {
            return androidx.compose.material3.ColorSchemeKt.getValue((androidx.compose.material3.tokens.ColorSchemeKeyTokens) token, composer, 0);
        }
        /** Material 3's contentColorFor, called through its getter (its Kotlin name is not a Java name). */
        public static long contentColorFor(long background, androidx.compose.runtime.Composer composer) {
            try {
                return (Long) androidx.compose.material3.ColorSchemeKt.class.getMethod("contentColorFor-ek8zF_U", long.class,
                        androidx.compose.runtime.Composer.class, int.class).invoke(null, background, composer, 0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
    public static class ColorStateLists {
        public static ThreadLocal TEMP_VALUE = new ThreadLocal();
        public static android.content.res.ColorStateList inflate(android.content.res.Resources resources, org.xmlpull.v1.XmlPullParser parser,
                android.content.res.Resources.Theme theme) throws Exception {
            return androidx.core.content.res.ColorStateListInflaterCompat.createFromXml(resources, parser, theme);
        }
    }
    public static class Colors {
        /** Color.Unspecified, read through its getter (its Kotlin name is not a Java name). */
        public static long UNSPECIFIED = unspecified();
        private static long unspecified() {
            try {
                return (Long) androidx.compose.ui.graphics.Color.Companion.getClass().getMethod("getUnspecified-0d7_KjU").invoke(androidx.compose.ui.graphics.Color.Companion);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
    public static final class ColumnMeasurePolicy {
        public final androidx.compose.ui.layout.MeasurePolicy policy;
        public ColumnMeasurePolicy(androidx.compose.ui.layout.MeasurePolicy policy) { this.policy = policy; }
    }
    public static final class ColumnMeasures {
        public static ColumnMeasurePolicy policy(androidx.compose.foundation.layout.Arrangement.Vertical arrangement, Object alignment,
                androidx.compose.runtime.Composer composer, int changed) {
            return new ColumnMeasurePolicy(androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(arrangement,
                    (androidx.compose.ui.Alignment.Horizontal) alignment, composer, changed));
        }
    }
    public static class ComplexColorValue {
        public int color;
        public Object shader;
    }
    /** A composable lambda around [block] under its group key (ComposableBlock, the real ComposableLambda). */
    public static final class ComposableLambdas {
        /** Compose's rememberComposableLambda: one lambda a call site, whose block each composition updates. */
        public static ComposableBlock create(int key, Object block, androidx.compose.runtime.Composer composer) {
            Object remembered = composer.rememberedValue();
            if (remembered == ComposerSentinels.EMPTY) {
                remembered = new ComposableBlock(key, true, block);
                composer.updateRememberedValue(remembered);
            } else {
                ((ComposableBlock) remembered).update(block);
            }
            return (ComposableBlock) remembered;
        }
    }
    public static class ComposeErrors {
        public static void invalidApplier() { throw new IllegalStateException("Invalid applier"); }
    }
    public static final class ComposeSnippets {
        public static void setKeyHash(int hash, androidx.compose.runtime.Composer composer, NodeSetter setter, androidx.compose.runtime.Composer same) {
            ComposeNodeSetter.applyCompositeKeyHash(hash, composer, setter.block, same);
        }
        public static String join3(String a, String b, String c) { return a + b + c; }
    }
    public static final class ComposerSentinels {
        public static final Object EMPTY = androidx.compose.runtime.Composer.Companion.getEmpty();
    }
    public static class ContentDataTypeValue {
        public Object type;
    }
    public static class ContentTypeDefaults {
        public static Object PASSWORD = androidx.compose.ui.autofill.ContentType.Companion.getPassword();
    }
    public static class ContentTypeValue {
    }
    public static class ContentTypes {
        /** The Android autofill hints of a Compose content type (AndroidContentType's set, a class Java cannot name). */
        public static String[] hintsOf(Object contentType) {
            try {
                java.lang.reflect.Method hints = contentType.getClass().getMethod("getAndroidAutofillHints");
                hints.setAccessible(true);
                return ((Set<String>) hints.invoke(contentType)).toArray(new String[0]);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
    /** A date, or a date and time, in the device's locale (TimeFormatter). */
    public static final class DateFormats {
        public static String formatDate(long millis) { return java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(new Date(millis)); }
        public static String formatDateTime(long millis) { return TimeFormatter.format(millis); }
    }
    public static class DefaultProvider {
        public DefaultProvider(Object... args) {}
        public static DefaultProvider INSTANCE = new DefaultProvider();
    }
    public static class DescriptorChecks {
        public static int MARKER;
    }
    public static class DpValue {
        public float value;
    }
    public static class ElevationEffect {
        public ElevationEffect(Object... args) {}
    }
    public static class EmptyFactory {
        public EmptyFactory(Object... args) {}
        public static Object INSTANCE = new EmptyFactory();
    }
    public static class EmptyListState extends ListState {
        public EmptyListState(Object... args) {}
        public static Object INSTANCE = new EmptyListState();
    }
    public static final class EmptyLists {
        public static final List EMPTY = kotlin.collections.CollectionsKt.emptyList();
    }
    public static class EmptyPayload {
        public EmptyPayload(Object... args) {}
    }
    public static class Equality {
        public static Object CONTENT_DATA_KEY;
        public static boolean areEqual(Object a, Object b) { return java.util.Objects.equals(a, b); }
    }
    public static class ExtendableProtoMessage {
        public Object extensions;
    }
    /** Composes MfaUiHelpers.extendedFab again with the same arguments. */
    public static class ExtendedFabRestarter implements kotlin.jvm.functions.Function2 {
        private final Callback0 onClick; private final androidx.compose.ui.Modifier modifier; private final ShapeSpec shape;
        private final long containerColor, contentColor; private final FabElevation elevation; private final ComposableBlock content;
        private final int changed;
        public ExtendedFabRestarter(Callback0 onClick, androidx.compose.ui.Modifier modifier, ShapeSpec shape, long containerColor,
                long contentColor, FabElevation elevation, ComposableBlock content, int changed) {
            this.onClick = onClick; this.modifier = modifier; this.shape = shape; this.containerColor = containerColor;
            this.contentColor = contentColor; this.elevation = elevation; this.content = content; this.changed = changed;
        }
        public Object invoke(Object composer, Object force) {
            MfaUiHelpers.extendedFab(onClick, modifier, shape, containerColor, contentColor, elevation, content,
                    (androidx.compose.runtime.Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return kotlin.Unit.INSTANCE;
        }
    }
    public static class FabAnimState {
        public androidx.compose.runtime.State current;
    }
    public static class FabAnimatable {
        public FabAnimState state;
    }
    public static class FabContent {
        public FabContent(Object... args) {}
    }
    public static class FabElevation {
        public FabElevation(Object... args) {}
        public float defaultElevation;
        public Object focusedElevation;
        public Object hoveredElevation;
        public Object pressedElevation;
    }
    public static class FabElevationAnimator {
        public FabElevationAnimator(Object... args) {}
        public FabAnimatable animatable;
    }
    /** Composes MfaUiHelpers.fabLayout again with the same arguments. */
    public static class FabLayoutRestarter implements kotlin.jvm.functions.Function2 {
        private final Callback0 onClick; private final TextStyleSpec textStyle; private final float spacing;
        private final androidx.compose.ui.Modifier modifier; private final ShapeSpec shape; private final long containerColor, contentColor;
        private final FabElevation elevation; private final ComposableBlock content; private final int changed, changed1;
        public FabLayoutRestarter(Callback0 onClick, TextStyleSpec textStyle, float spacing, androidx.compose.ui.Modifier modifier,
                ShapeSpec shape, long containerColor, long contentColor, FabElevation elevation, ComposableBlock content, int changed,
                int changed1) {
            this.onClick = onClick; this.textStyle = textStyle; this.spacing = spacing; this.modifier = modifier; this.shape = shape;
            this.containerColor = containerColor; this.contentColor = contentColor; this.elevation = elevation; this.content = content;
            this.changed = changed; this.changed1 = changed1;
        }
        public Object invoke(Object composer, Object force) {
            MfaUiHelpers.fabLayout(onClick, textStyle, spacing, modifier, shape, containerColor, contentColor, elevation, content,
                    (androidx.compose.runtime.Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed1));
            return kotlin.Unit.INSTANCE;
        }
    }
    public static class FabTokens {
        public static float ICON_SPACING;
        public static Object SHAPE = androidx.compose.material3.tokens.ExtendedFabPrimaryTokens.INSTANCE.getContainerShape();
    }
    public static class FactoryMarker {
    }
    /** A failed result (kotlin.Result's failure) holding its exception. */
    public static final class FailureValue {
        public final Throwable exception;
        public FailureValue(Throwable exception) { this.exception = exception; }
    }
    public static class Failures {
        public static void illegalArgument(String message) { throw new IllegalArgumentException(message); }
        public static void illegalState(String message) { throw new IllegalStateException(message); }
    }
    public interface FlexibleTypeMarker extends KotlinTypeMarker {
    }
    public static final class FontWeights {
        public static final Object MEDIUM = androidx.compose.ui.text.font.FontWeight.Companion.getMedium();
    }
    public static class FrameMessage {
        public FrameMessage(Object... args) {}
    }
    public static class GroupSpec {
        public GroupSpec(Object... args) {}
        public List children;
        public Object clipPathData;
        public Object name;
        public Object pivotX;
        public Object pivotY;
        public Object rotation;
        public Object scaleX;
        public Object scaleY;
        public Object translateX;
        public Object translateY;
    }
    public static final class IconButtons {
        public static void iconButton(Callback0 onClick, ComposableBlock content, androidx.compose.ui.Modifier modifier, boolean enabled, Object colors,
                Object interactionSource, Object a, Object b, androidx.compose.runtime.Composer composer, int changed) {
            // The colours, interaction source, the two extra arguments and the changed flag are
            // not passed on. Scaffolds.iconButton gets null colours and so draws with
            // IconButtonDefaults.iconButtonColors(), whereas Material 3's IconButton draws with
            // the colours it is given.
            Scaffolds.iconButton(onClick, modifier, enabled, null, null, content, composer, 0, 0);
        }
    }
    public static class ImageVectorCache {
        public Map map;
    }
    public static class ImageVectorEntry {
        public ImageVectorEntry(Object... args) {}
        public Object vector;
    }
    public static class ImageVectorKey {
        public ImageVectorKey(Object... args) {}
    }
    public static class InlineClassChecks {
        public static int MARKER;
    }
    public static class InlineClassRepresentation extends ValueClassRepresentation {
        public Object underlyingType;
    }
    public static class IntKeyTable {
        public int[] keys;
        public Object[] values;
        public <T> T get(Object... args) { throw new UnsupportedOperationException("IntKeyTable.get: library-internal, reached by no job"); }
        public <T> T insertIndex(Object... args) { throw new UnsupportedOperationException("IntKeyTable.insertIndex: library-internal, reached by no job"); }
    }
    public static class InteractionEffect {
        public InteractionEffect(Object... args) {}
    }
    public static class InteractionSourceImpl {
        public InteractionSourceImpl(Object... args) {}
    }
    public static class IterableHelpers {
        public static int sizeOrDefault(Iterable items, int fallback) { return kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, fallback); }
    }
    /** kotlinx.serialization's Json under MfaUiHelpers' name. */
    public static class JsonCodec {
        public final kotlinx.serialization.json.Json json;
        public JsonCodec(kotlinx.serialization.json.Json json) { this.json = json; }
        public static JsonCodec DEFAULT = new JsonCodec(kotlinx.serialization.json.Json.Default);
        public Object decode(Object deserializer, String text) {
            return json.decodeFromString((kotlinx.serialization.DeserializationStrategy) deserializer, text);
        }
    }
    public static class JsonConfigs {
        public static JsonCodec DEFAULT_JSON = JsonCodec.DEFAULT;
    }
    public static class JsonElements {
        public static kotlinx.serialization.json.JsonObject object(kotlinx.serialization.json.JsonElement element) {
            return kotlinx.serialization.json.JsonElementKt.getJsonObject(element);
        }
        public static kotlinx.serialization.json.JsonPrimitive primitive(Object element) {
            return kotlinx.serialization.json.JsonElementKt.getJsonPrimitive((kotlinx.serialization.json.JsonElement) element);
        }
    }
    public static class JsonPayload {
        public JsonPayload(Object... args) {}
    }
    public static class KeyValuePair {
        public KeyValuePair(Object... args) {}
    }
    public static class KeyValueTable {
        public Object[] keys;
        public long[] metadata;
        public Object[] values;
        public <T> T putAll(Object... args) { throw new UnsupportedOperationException("KeyValueTable.putAll: library-internal, reached by no job"); }
    }
    /** A keyboard type (1 text, 8 a number password) and its option mask. */
    public static final class KeyboardSpec {
        public final int keyboardType;
        public final int mask;
        public KeyboardSpec(int keyboardType, int mask) { this.keyboardType = keyboardType; this.mask = mask; }
    }
    public static class KotlinType extends KotlinTypeBase {
        public TypeConstructorImpl getConstructor(Object... args) { throw new UnsupportedOperationException("KotlinType.getConstructor: library-internal, reached by no job"); }
        public <T> T unwrap(Object... args) { throw new UnsupportedOperationException("KotlinType.unwrap: library-internal, reached by no job"); }
    }
    public static class KotlinTypeBase implements KotlinTypeMarker {
        public List arguments(Object... args) { throw new UnsupportedOperationException("KotlinTypeBase.arguments: library-internal, reached by no job"); }
    }
    public interface KotlinTypeMarker {
    }
    /** kotlin.collections' list builders and Material 3's Card and LaunchedEffect, under MfaUiHelpers' names. */
    public static final class KtHelpers {
        public static List listOfArray(Object[] items) { return kotlin.collections.CollectionsKt.listOf(items); }
        public static List listOfSingle(Object item) { return kotlin.collections.CollectionsKt.listOf(item); }
        public static ListBuilderValue newListBuilder() { return new ListBuilderValue(); }
        /**
         * Hands back the builder itself, still a mutable ArrayList. kotlin.collections' build
         * instead seals its builder and returns a read-only list that throws on any later change.
         */
        public static List buildList(ListBuilderValue builder) { return builder; }
        public static void throwCountOverflow() { throw new ArithmeticException("Count overflow has happened."); }
        public static void throwIndexOverflow() { throw new ArithmeticException("Index overflow has happened."); }
        public static void card(androidx.compose.ui.Modifier modifier, Object shape, Object colors, Object elevation, ComposableBlock content,
                androidx.compose.runtime.Composer composer, int changed) {
            // The card's column content runs the section's content, which takes no scope.
            kotlin.jvm.functions.Function3<Object, Object, Object, Object> column = (scope, c, changedFlags) -> {
                content.invoke((androidx.compose.runtime.Composer) c, (Integer) changedFlags);
                return kotlin.Unit.INSTANCE;
            };
            // Shape, colours and elevation are ignored and nulls go to HeroSurfaces.card, where
            // Material 3's Card would apply them. The section's content also never sees a
            // ColumnScope, because the column lambda drops the scope it receives.
            HeroSurfaces.card(modifier, null, null, null, null, column, composer, 0, 0);
        }
        public static void launchedEffect(androidx.compose.runtime.Composer composer, Callback2 block, Object key) {
            androidx.compose.runtime.EffectsKt.LaunchedEffect(key, block, composer, 0);
        }
    }
    public static final class LayoutDefaults {
        public static final NodeSetter SET_MEASURE_POLICY = new NodeSetter(LayoutConstants.SET_MEASURE_POLICY);
        public static final NodeSetter SET_LOCALS = new NodeSetter(LayoutConstants.SET_LOCALS);
        public static final NodeSetter SET_KEY_HASH = new NodeSetter(LayoutConstants.SET_KEY_HASH);
        public static final NodeSetter SET_MODIFIER = new NodeSetter(LayoutConstants.SET_MODIFIER);
        public static final VerticalAlignment TOP_ALIGNMENT = new VerticalAlignment(LayoutConstants.ALIGN_TOP);
        public static final VerticalAlignment CENTER_ALIGNMENT = new VerticalAlignment(LayoutConstants.ALIGN_CENTER_VERTICAL);
        public static final Object START_ALIGNMENT = LayoutConstants.ALIGN_START;
    }
    /** RowScope.weight as a modifier value. */
    public static final class LayoutWeight {
        public final androidx.compose.ui.Modifier modifier;
        public LayoutWeight(float weight, boolean fill) {
            modifier = androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(androidx.compose.ui.Modifier.Companion, weight, fill);
        }
    }
    public static final class ListBuilderValue extends ArrayList {
    }
    public static class ListState {
    }
    public static class LoadedListState extends ListState {
        public List items;
    }
    public static class LocalHolders {
        public static androidx.compose.runtime.ProvidableCompositionLocal VALUE_LOCAL;
    }
    public static class LocalProviders {
        public static void provide(androidx.compose.runtime.ProvidedValue value, ComposableBlock content, androidx.compose.runtime.Composer composer, int changed) {
            androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(value, (kotlin.jvm.functions.Function2) (Object) content, composer, changed);
        }
    }
    public static class LocalValue {
    }
    public static class LongArrayBox {
        public Object array;
        public int size;
    }
    public static final class LongRangeValue extends LongSpan {
        /** The empty range: first 1 after last 0, so no value lies in it. */
        public static final LongRangeValue EMPTY = new LongRangeValue(1L, 0L);
        public LongRangeValue(long first, long last) { super(first, last); }
    }
    /** A range of longs, both ends inclusive (LongProgression's first and last). */
    public static class LongSpan {
        public final long first;
        public final long last;
        public LongSpan(long first, long last) { this.first = first; this.last = last; }
    }
    public static class MapHelpers {
        public static Map toMap(Iterable pairs) { return kotlin.collections.MapsKt.toMap(pairs); }
    }
    public static class MapSubstitution {
        public MapSubstitution(Object... args) {}
    }
    public static class MergedHolder {
        public MergedHolder(Object... args) {}
        public Object value;
        public static List parsePathNodes(MergedHolder holder, String pathData) {
            return new androidx.compose.ui.graphics.vector.PathParser().pathStringToNodes(pathData, new ArrayList());
        }
    }
    public static final class MiscFunctions {
        public static androidx.compose.ui.Modifier materializeModifier(androidx.compose.runtime.Composer composer, Object modifier) {
            androidx.compose.ui.Modifier plain = modifier instanceof LayoutWeight ? ((LayoutWeight) modifier).modifier : (androidx.compose.ui.Modifier) modifier;
            return androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, plain);
        }
        public static Set setOfOne(Object element) { return kotlin.collections.SetsKt.setOf(element); }
    }
    /** A mutable map (the map it wraps does the work). */
    public static class MutableMapValue {
        protected final Map map;
        public MutableMapValue(Map map) { this.map = map; }
        public void clear() { map.clear(); changed(); }
        public Object put(Object key, Object value) { Object old = map.put(key, value); changed(); return old; }
        protected void changed() {}
    }
    public static class NodeBounds {
        public LongArrayBox bounds;
        public Map nodes;
        public <T> T indexOf(Object... args) { throw new UnsupportedOperationException("NodeBounds.indexOf: library-internal, reached by no job"); }
        public static boolean isShown(Object... args) { throw new UnsupportedOperationException("NodeBounds.isShown: library-internal, reached by no job"); }
    }
    public static class NodeContent {
    }
    public static class NodeFactoryLambda implements kotlin.jvm.functions.Function0 {
        public NodeFactoryLambda(Object... args) {}
        public Object invoke() { throw new UnsupportedOperationException("NodeFactoryLambda.invoke: library-internal, reached by no job"); }
    }
    /** Composes MfaUiHelpers.viewNode again with the same content. */
    public static class NodeRestarter implements kotlin.jvm.functions.Function2 {
        private final int changed; private final NodeContent content;
        public NodeRestarter(byte kind, int changed, NodeContent content) { this.changed = changed; this.content = content; }
        public Object invoke(Object composer, Object force) {
            MfaUiHelpers.viewNode(content, (androidx.compose.runtime.Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return kotlin.Unit.INSTANCE;
        }
    }
    /** One of ComposeUiNode's setters (LayoutConstants). */
    public static class NodeSetter {
        public final kotlin.jvm.functions.Function2 block;
        public NodeSetter(kotlin.jvm.functions.Function2 block) { this.block = block; }
    }
    public static class NodeSetterLambda extends NodeSetter {
        public NodeSetterLambda(Object... args) { super(null); }
    }
    /** Updater.set on the node being composed (ComposeNodeSetter), with a measure policy taken out of its holder. */
    public static final class NodeUpdates {
        public static void set(androidx.compose.runtime.Composer composer, NodeSetter setter, Object value) {
            Object plain = value instanceof RowMeasurePolicy ? ((RowMeasurePolicy) value).policy
                    : value instanceof ColumnMeasurePolicy ? ((ColumnMeasurePolicy) value).policy : value;
            ComposeNodeSetter.set(composer, setter.block, plain);
        }
        public static void updateHash(androidx.compose.runtime.Composer composer) {
            ComposeNodeSetter.finishCompositeKeyHash(composer);
        }
    }
    /** A growable stack of nodes (Compose's MutableVector), its size kept in [size]. */
    public static class NodeVector {
        private final androidx.compose.runtime.collection.MutableVector items;
        public int size;
        public NodeVector(int capacity) { items = new androidx.compose.runtime.collection.MutableVector(new Object[capacity], 0); }
        public boolean addAll(List more) { boolean changed = items.addAll(more); size = items.getSize(); return changed; }
        public boolean isNotEmpty() { return size != 0; }
        public Object removeAt(int index) { Object removed = items.removeAt(index); size = items.getSize(); return removed; }
    }
    public static class NotificationAction {
        public android.app.PendingIntent actionIntent;
        public Bundle extras;
        public IconCompat icon;
        public int iconRes;
        public boolean showsUserInterface;
        public CharSequence title;
    }
    public static class PayloadEncoding {
        public static List ENTRIES;
        public boolean code;
        public <T> T ordinal(Object... args) { throw new UnsupportedOperationException("PayloadEncoding.ordinal: library-internal, reached by no job"); }
    }
    public static class PropertyExtension {
        public static ProtoExtension EXTENSION;
    }
    public static class ProtoClass {
        public Iterable contextReceiverTypeIds;
        public List contextReceiverTypes;
        public Iterable supertypeIds;
        public List supertypes;
    }
    public static class ProtoExtension {
    }
    public static class ProtoExtensions {
        public static <T> T get(Object... args) { throw new UnsupportedOperationException("ProtoExtensions.get: library-internal, reached by no job"); }
    }
    public static class ProtoFunction {
        public Iterable contextReceiverTypeIds;
        public List contextReceiverTypes;
        public int flags;
        public ProtoType receiverType;
        public Object receiverTypeId;
        public ProtoType returnType;
        public Object returnTypeId;
    }
    public static class ProtoProperty {
        public Iterable contextReceiverTypeIds;
        public List contextReceiverTypes;
        public int flags;
        public ProtoType receiverType;
        public Object receiverTypeId;
        public ProtoType returnType;
        public Object returnTypeId;
    }
    public static class ProtoType {
        public ProtoType abbreviatedType;
        public int abbreviatedTypeId;
        public int flags;
        public ProtoType flexibleUpperBound;
        public int flexibleUpperBoundId;
        public ProtoType outerType;
        public int outerTypeId;
    }
    public static class ProtoTypeAlias {
        public ProtoType expandedType;
        public int expandedTypeId;
        public int flags;
        public ProtoType underlyingType;
        public int underlyingTypeId;
    }
    public static class ProtoTypeArgument {
        public int flags;
        public ProtoType type;
        public Object typeId;
    }
    public static class ProtoTypeParameter {
        public Iterable upperBoundIds;
        public List upperBounds;
    }
    public static class ProtoValueParameter {
        public int flags;
        public ProtoType type;
        public Object typeId;
        public ProtoType varargElementType;
        public Object varargElementTypeId;
    }
    /** Composes MfaUiHelpers.provideLocal again with the same value and content. */
    public static class ProvideRestarter implements kotlin.jvm.functions.Function2 {
        private final LocalValue localValue; private final ComposableBlock content; private final int changed;
        public ProvideRestarter(LocalValue localValue, ComposableBlock content, int changed, byte kind) {
            this.localValue = localValue; this.content = content; this.changed = changed;
        }
        public Object invoke(Object composer, Object force) {
            MfaUiHelpers.provideLocal(localValue, content, (androidx.compose.runtime.Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return kotlin.Unit.INSTANCE;
        }
    }
    public static final class RangeFactory {
        public static LongRangeValue empty() { return LongRangeValue.EMPTY; }
    }
    public static class RangeHelpers {
        public static void checkNonNegative(int value, String name) {
            if (value < 0) throw new IllegalArgumentException(name + " must be non-negative, but was " + value);
        }
        public static kotlin.ranges.IntRange until(int from, int to) { return kotlin.ranges.RangesKt.until(from, to); }
    }
    public static class RefreshingListState extends ListState {
        public List items;
    }
    public static class ResourceIdCache {
        public IntKeyTable values;
    }
    public static class ResourceLoadException extends RuntimeException {
        public ResourceLoadException(Object... args) {}
    }
    public static class RoleNames {
        public static <T> T className(Object... args) { throw new UnsupportedOperationException("RoleNames.className: library-internal, reached by no job"); }
    }
    public static class RoleValue {
        public int value;
    }
    public static final class RowMeasurePolicy {
        public final androidx.compose.ui.layout.MeasurePolicy policy;
        public RowMeasurePolicy(androidx.compose.ui.layout.MeasurePolicy policy) { this.policy = policy; }
    }
    public static final class RowMeasures {
        public static RowMeasurePolicy policy(androidx.compose.foundation.layout.Arrangement.Horizontal arrangement, VerticalAlignment alignment,
                androidx.compose.runtime.Composer composer, int changed) {
            return new RowMeasurePolicy(androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(arrangement, alignment.alignment, composer, changed));
        }
    }
    public static class SemanticsActions {
        public static SemanticsKey GET_TEXT_LAYOUT_RESULT;
        public static Object ON_CLICK = androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick();
        public static Object ON_LONG_CLICK = androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnLongClick();
        public static Object REQUEST_FOCUS = androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getRequestFocus();
        public static Object SET_TEXT = androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getSetText();
    }
    public static class SemanticsConfig {
        public SemanticsConfig(Object... args) {}
        public boolean clearSemantics;
        public boolean mergeDescendants;
        public KeyValueTable props;
        public <T> T mergeFrom(Object... args) { throw new UnsupportedOperationException("SemanticsConfig.mergeFrom: library-internal, reached by no job"); }
        public static SemanticsConfig of(Object... args) { throw new UnsupportedOperationException("SemanticsConfig.of: library-internal, reached by no job"); }
    }
    public static class SemanticsKey {
    }
    public static class SemanticsLambda {
        public SemanticsLambda(Object... args) {}
    }
    public static class SemanticsModifiers {
        public static androidx.compose.ui.Modifier semantics(androidx.compose.ui.Modifier modifier, boolean mergeDescendants, Callback1 properties) {
            return androidx.compose.ui.semantics.SemanticsModifierKt.semantics(modifier, mergeDescendants, properties);
        }
    }
    public static class SemanticsProperties {
        public static Object AUTOFILL_VALUE;
        public static Object CONTENT_DATA_TYPE = androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getContentDataType();
        public static SemanticsKey CONTENT_DESCRIPTION;
        public static Object CONTENT_TYPE = androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getContentType();
        public static Object DISABLED = androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getDisabled();
        public static Object EDITABLE_TEXT = androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getEditableText();
        public static Object FOCUSED = androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getFocused();
        public static Object MAX_TEXT_LENGTH = androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getMaxTextLength();
        public static Object PASSWORD = androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getPassword();
        public static Object ROLE = androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getRole();
        public static Object SELECTED = androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getSelected();
        public static Object SENSITIVE_DATA = androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getIsSensitiveData();
        public static Object TEXT = androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText();
        public static Object TOGGLEABLE_STATE = androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getToggleableState();
    }
    public static class ShaderBrushValue extends BrushValue {
        public ShaderBrushValue(Object... args) {}
    }
    /** A Compose shape under MfaUiHelpers' name. */
    public static class ShapeSpec {
        public final androidx.compose.ui.graphics.Shape shape;
        public ShapeSpec(androidx.compose.ui.graphics.Shape shape) { this.shape = shape; }
    }
    public static class Shapes {
        /** The theme's shape for a Material 3 shape token. */
        public static ShapeSpec resolve(Object token, androidx.compose.runtime.Composer composer) {
            return new ShapeSpec(androidx.compose.material3.ShapesKt.getValue((androidx.compose.material3.tokens.ShapeKeyTokens) token, composer, 0));
        }
    }
    public static class SharedDefs {
        public static int[] CLIP_PATH_ATTRS = androidx.compose.ui.graphics.vector.compat.AndroidVectorResources.INSTANCE.getSTYLEABLE_VECTOR_DRAWABLE_CLIP_PATH();
        public static Object FAB_CONTAINER_COLOR = androidx.compose.material3.tokens.ExtendedFabPrimaryTokens.INSTANCE.getContainerColor();
        public static float FAB_DEFAULT_ELEVATION = fabDp("getContainerElevation-D9Ej5fM");
        public static float FAB_FOCUSED_ELEVATION = fabDp("getFocusContainerElevation-D9Ej5fM");
        public static float FAB_HOVERED_ELEVATION = fabDp("getHoverContainerElevation-D9Ej5fM");
        public static float FAB_PRESSED_ELEVATION = fabDp("getPressedContainerElevation-D9Ej5fM");
        /** A Dp token of the extended FAB, read through its getter (its Kotlin name is not a Java name). */
        private static float fabDp(String getter) {
            try {
                return (Float) androidx.compose.material3.tokens.ExtendedFabPrimaryTokens.INSTANCE.getClass().getMethod(getter).invoke(androidx.compose.material3.tokens.ExtendedFabPrimaryTokens.INSTANCE);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        public static int[] GROUP_ATTRS = androidx.compose.ui.graphics.vector.compat.AndroidVectorResources.INSTANCE.getSTYLEABLE_VECTOR_DRAWABLE_GROUP();
        public static int[] PATH_ATTRS = androidx.compose.ui.graphics.vector.compat.AndroidVectorResources.INSTANCE.getSTYLEABLE_VECTOR_DRAWABLE_PATH();
        public static int[] VECTOR_ATTRS = androidx.compose.ui.graphics.vector.compat.AndroidVectorResources.INSTANCE.getSTYLEABLE_VECTOR_DRAWABLE_TYPE_ARRAY();
        public static <T> T argumentsOf(Object... args) { throw new UnsupportedOperationException("SharedDefs.argumentsOf: library-internal, reached by no job"); }
        public static <T> T asFlexibleType(Object... args) { throw new UnsupportedOperationException("SharedDefs.asFlexibleType: library-internal, reached by no job"); }
        public static <T> T asSimpleType(Object... args) { throw new UnsupportedOperationException("SharedDefs.asSimpleType: library-internal, reached by no job"); }
        public static <T> T classifierTypeParameter(Object... args) { throw new UnsupportedOperationException("SharedDefs.classifierTypeParameter: library-internal, reached by no job"); }
        public static <T> T constructorOfSimple(Object... args) { throw new UnsupportedOperationException("SharedDefs.constructorOfSimple: library-internal, reached by no job"); }
        public static boolean isInlineClass(Object... args) { throw new UnsupportedOperationException("SharedDefs.isInlineClass: library-internal, reached by no job"); }
        public static boolean isMarkedNullable(Object... args) { throw new UnsupportedOperationException("SharedDefs.isMarkedNullable: library-internal, reached by no job"); }
        public static boolean isNullable(Object... args) { throw new UnsupportedOperationException("SharedDefs.isNullable: library-internal, reached by no job"); }
        public static boolean isSimpleNullable(Object... args) { throw new UnsupportedOperationException("SharedDefs.isSimpleNullable: library-internal, reached by no job"); }
        public static boolean isStarProjection(Object... args) { throw new UnsupportedOperationException("SharedDefs.isStarProjection: library-internal, reached by no job"); }
        public static <T> T lowerBoundOf(Object... args) { throw new UnsupportedOperationException("SharedDefs.lowerBoundOf: library-internal, reached by no job"); }
        public static <T> T substitute(Object... args) { throw new UnsupportedOperationException("SharedDefs.substitute: library-internal, reached by no job"); }
        public static <T> T typeOf(Object... args) { throw new UnsupportedOperationException("SharedDefs.typeOf: library-internal, reached by no job"); }
        public static <T> T upperBoundType(Object... args) { throw new UnsupportedOperationException("SharedDefs.upperBoundType: library-internal, reached by no job"); }
        public static <T> T varianceOf(Object... args) { throw new UnsupportedOperationException("SharedDefs.varianceOf: library-internal, reached by no job"); }
    }
    public static class SidecarAdapter {
        public SidecarAdapter(Object... args) {}
        public <T> T validate(Object... args) { throw new UnsupportedOperationException("SidecarAdapter.validate: library-internal, reached by no job"); }
    }
    public static class SidecarBackend {
        public SidecarBackend(Object... args) {}
        public static SidecarBackend instance;
        public static ReentrantLock lock = new ReentrantLock();
    }
    public static class SidecarVersions {
        public static <T> T current(Object... args) { throw new UnsupportedOperationException("SidecarVersions.current: library-internal, reached by no job"); }
    }
    public static class SignatureExtension {
        public static ProtoExtension EXTENSION;
    }
    public static class SimpleType extends KotlinType implements SimpleTypeMarker {
    }
    public interface SimpleTypeMarker extends KotlinTypeMarker {
    }
    public static class SolidColorValue extends BrushValue {
        public SolidColorValue(Object... args) {}
    }
    public static class SourceValue {
    }
    public static final class StaticContents {
        /** A remembered device's button label: Forget (MfaActionLambda kind 14). */
        public static final Object ACTION_LABEL = new MfaActionLambda((byte) 14);
    }
    public static class StatusSource {
        public <T> T isReady(Object... args) { throw new UnsupportedOperationException("StatusSource.isReady: library-internal, reached by no job"); }
    }
    public static class StringConcat {
        public static String concat(String a, String b) { return a + b; }
        public static String appendClassName(Object factory, Class type, StringBuilder builder) { return builder.append(type.getName()).toString(); }
    }
    public static class StringHelpers {
        public static String decodeUtf8(byte[] bytes) { return kotlin.text.StringsKt.decodeToString(bytes); }
        public static boolean startsWith(String text, String prefix, boolean ignoreCase) { return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase); }
    }
    public static class Surfaces {
        public static <T> T clickableSurface(Object... args) { throw new UnsupportedOperationException("Surfaces.clickableSurface: library-internal, reached by no job"); }
    }
    public static class TaggedSource {
        public TaggedSource(Object... args) {}
    }
    public static class TextConversions {
        public static CharSequence toCharSequence(String text) { return text; }
    }
    /** Material 3's OutlinedTextField in R8's parameter list (InputLayouts.outlinedField). */
    public static final class TextFields {
        public static void outlinedTextField(String value, Callback1 onValueChange, androidx.compose.ui.Modifier modifier, boolean readOnly, Object textStyle,
                ComposableBlock label, Object placeholder, Object leadingIcon, Object trailingIcon, ComposableBlock supportingText, boolean isError,
                Object visualTransformation, KeyboardSpec keyboard, Object keyboardActions, boolean singleLine, int maxLines, int minLines,
                Object interactionSource, Object shape, androidx.compose.runtime.Composer composer, int changed, int changed1, int changed2) {
            // Only the value, the change callback, the modifier, readOnly, the label, the
            // supporting text, the error flag, the keyboard type and mask (rewrapped as a
            // CharLimit), singleLine and the line counts reach InputLayouts.outlinedField. The
            // text style, placeholder, both icons, the visual transformation, keyboard actions,
            // interaction source, shape and every changed flag become nulls and zeros, where
            // Material 3's OutlinedTextField would apply each of them.
            InputLayouts.outlinedField(value, onValueChange, modifier, readOnly, null, label, null, null, null, supportingText, isError, null,
                    keyboard == null ? null : new CharLimit(keyboard.keyboardType, keyboard.mask), null, singleLine, maxLines, minLines, null, null,
                    composer, 0, 0, 0);
        }
    }
    public static final class TextSearch {
        public static boolean endsWith(CharSequence text, String suffix) { return kotlin.text.StringsKt.endsWith(text, suffix, false); }
        public static List split(String text, char[] delimiters) { return kotlin.text.StringsKt.split(text, delimiters, false, 0); }
    }
    /** A text style as the typography set hands it out. */
    public static final class TextStyleSpec {
        public final androidx.compose.ui.text.TextStyle style;
        public TextStyleSpec(androidx.compose.ui.text.TextStyle style) { this.style = style; }
    }
    /** Material 3's Text in R8's parameter list (Dialogs.text); [style] is the TextStyleSpec the typography set holds. */
    public static final class Texts {
        public static void text(String text, androidx.compose.ui.Modifier modifier, long color, long fontSize, Object fontStyle, Object fontWeight,
                long letterSpacing, Object decoration, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyleSpec style,
                androidx.compose.runtime.Composer composer, int changed, int changed1, int defaults) {
            Dialogs.text(text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing, decoration, lineHeight, overflow, softWrap, maxLines,
                    minLines, style == null ? null : style.style, composer, changed, changed1, defaults);
        }
    }
    public static class ToggleState {
        public static Object On = androidx.compose.ui.state.ToggleableState.On;
    }
    public static class TypeArgumentMap {
        public TypeArgumentMap(Object... args) {}
        public static TypeArgumentMap COMPANION;
        public <T> T empty(Object... args) { throw new UnsupportedOperationException("TypeArgumentMap.empty: library-internal, reached by no job"); }
    }
    public interface TypeArgumentMarker {
    }
    public static class TypeAttributes {
        public TypeAttributes(Object... args) {}
    }
    public static class TypeChecks {
        public static <T> T isInlineClassType(Object... args) { throw new UnsupportedOperationException("TypeChecks.isInlineClassType: library-internal, reached by no job"); }
    }
    public static class TypeConstructorImpl {
        public ClassifierDescriptor getDeclarationDescriptor(Object... args) { throw new UnsupportedOperationException("TypeConstructorImpl.getDeclarationDescriptor: library-internal, reached by no job"); }
    }
    public interface TypeConstructorMarker {
    }
    public static class TypeContext {
        public static TypeContext DEFAULT;
        public static TypeContext SIMPLE;
        public <T> T constructorOf(Object... args) { throw new UnsupportedOperationException("TypeContext.constructorOf: library-internal, reached by no job"); }
        public <T> T makeNullable(Object... args) { throw new UnsupportedOperationException("TypeContext.makeNullable: library-internal, reached by no job"); }
        public <T> T parameterAt(Object... args) { throw new UnsupportedOperationException("TypeContext.parameterAt: library-internal, reached by no job"); }
        public <T> T parameterCount(Object... args) { throw new UnsupportedOperationException("TypeContext.parameterCount: library-internal, reached by no job"); }
        public <T> T typeConstructor(Object... args) { throw new UnsupportedOperationException("TypeContext.typeConstructor: library-internal, reached by no job"); }
        public <T> T unsupported(Object... args) { throw new UnsupportedOperationException("TypeContext.unsupported: library-internal, reached by no job"); }
    }
    public static class TypeErrors {
        public static void report(String message) { throw new IllegalStateException(message); }
    }
    public static class TypeNullability {
        public static <T> T withNullability(Object... args) { throw new UnsupportedOperationException("TypeNullability.withNullability: library-internal, reached by no job"); }
    }
    public interface TypeParameterDescriptor extends ClassifierDescriptor, TypeParameterMarker {
        <T> T getTypeConstructor(Object... args);
    }
    public static class TypeParameterHolder {
    }
    public interface TypeParameterMarker {
    }
    public interface TypeProjection {
        KotlinType getType(Object... args);
    }
    public static class TypeProjectionImpl {
        public TypeProjectionImpl(Object... args) {}
    }
    public static class TypeSubstitutor {
        public TypeSubstitutor(Object... args) {}
    }
    public static class TypeTable {
        public <T> T get(Object... args) { throw new UnsupportedOperationException("TypeTable.get: library-internal, reached by no job"); }
    }
    public static class TypeTokens {
        public static Object FAB_LABEL = androidx.compose.material3.tokens.ExtendedFabPrimaryTokens.INSTANCE.getLabelTextFont();
    }
    public static class TypeUsage {
    }
    public static class TypeVariance {
        public <T> T ordinal(Object... args) { throw new UnsupportedOperationException("TypeVariance.ordinal: library-internal, reached by no job"); }
    }
    public static class TypedValues {
        public static void failUnresolved(Object value, String message) { throw new UnsupportedOperationException(message + value); }
    }
    public static final class TypographyLocals {
        public static final androidx.compose.runtime.ProvidableCompositionLocal LOCAL_TYPOGRAPHY =
                androidx.compose.runtime.CompositionLocalKt.staticCompositionLocalOf(() -> new TypographySet(new androidx.compose.material3.Typography()));
        /** The theme's text style for a Material 3 typography token. */
        public static TextStyleSpec styleFor(Object token, androidx.compose.runtime.Composer composer) {
            return new TextStyleSpec(androidx.compose.material3.TypographyKt.getValue((androidx.compose.material3.tokens.TypographyKeyTokens) token, composer, 0));
        }
    }
    /** The body styles of Material 3's default typography: primary for a row's text, secondary for the line under it. */
    public static final class TypographySet {
        public final TextStyleSpec primaryStyle;
        public final TextStyleSpec secondaryStyle;
        public TypographySet(androidx.compose.material3.Typography typography) {
            primaryStyle = new TextStyleSpec(typography.getBodyLarge());
            secondaryStyle = new TextStyleSpec(typography.getBodySmall());
        }
    }
    public static class UiApplier {
    }
    public static class UnwrappedType extends KotlinType {
    }
    public static class ValueClassRepresentation {
    }
    public static class VectorBuilder {
        public VectorBuilder(Object... args) {}
        public boolean built;
        public ArrayList nodes;
        public <T> T build(Object... args) { throw new UnsupportedOperationException("VectorBuilder.build: library-internal, reached by no job"); }
    }
    public static class VectorDefaults {
        public static int DEFAULT;
    }
    public static class VectorGroupNode {
        public VectorGroupNode(Object... args) {}
    }
    public static class VectorPainters {
        public static androidx.compose.ui.graphics.vector.VectorPainter remember(Object vector, androidx.compose.runtime.Composer composer) {
            return androidx.compose.ui.graphics.vector.VectorPainterKt.rememberVectorPainter((androidx.compose.ui.graphics.vector.ImageVector) vector, composer, 0);
        }
    }
    public static class VectorParser {
        public VectorParser(Object... args) {}
        public int configurations;
        public int[] groupStack;
        public XmlPullParser parser;
        public MergedHolder pathParser;
        public int stackSize;
        public void addConfigurations(int changing) { configurations |= changing; }
        public <T> T namedComplexColor(Object... args) { throw new UnsupportedOperationException("VectorParser.namedComplexColor: library-internal, reached by no job"); }
        public float namedFloat(android.content.res.TypedArray array, String name, int index, float fallback) {
            return androidx.core.content.res.TypedArrayUtils.getNamedFloat(array, parser, name, index, fallback);
        }
    }
    public static class VectorPathNode {
        public VectorPathNode(Object... args) {}
    }
    public static final class VerticalAlignment {
        public final androidx.compose.ui.Alignment.Vertical alignment;
        public VerticalAlignment(androidx.compose.ui.Alignment.Vertical alignment) { this.alignment = alignment; }
    }
    public static final class WhenBranches {
        public static void noMatch() { throw new kotlin.NoWhenBranchMatchedException(); }
    }
    public static class XmlAttributes {
        public static boolean hasAttribute(XmlPullParser parser, String name) { return androidx.core.content.res.TypedArrayUtils.hasAttribute(parser, name); }
    }
    public static class pd2 {
        public static int[] $SwitchMap$unnamed$gv8;
    }
}
