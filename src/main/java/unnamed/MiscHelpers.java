package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.Log;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.glance.appwidget.AsyncRequestWorker;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.work.impl.utils.NetworkRequestCompat;

import coil3.ImageLoader;

import com.lordalin.netcage.R;
import com.lordalin.netcage.domain.model.Schedule;

import java.io.EOFException;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import io.ktor.http.HttpMessage;

import kotlin.Metadata;
import kotlin.jvm.internal.Reflection;
import kotlinx.io.Buffer;
import kotlinx.io.Source;

/**
 * Holds only static members; being abstract, it cannot be instantiated directly.
 */
public abstract class MiscHelpers {

    /**
     * Cache for getLanguageIcon; null until the first call builds the icon.
     */
    public static ImageIcon languageIcon;
    /**
     * Cache for getShoppingCartIcon; null until the first call builds the icon.
     */
    public static ImageIcon shoppingCartIcon;

    /**
     * Builds an abstract, public function descriptor for owner whose value parameters come from
     * owner's leading IN-variance type parameters and whose return type is the last type
     * parameter's default type. For type parameters [A(in), B(in), R(out)] it gets value
     * parameters a at index 0 and b at index 1 and returns R. Scanning stops at the first
     * parameter that is not IN, so an IN parameter after it is not turned into a value parameter.
     */
    public static SyntheticFunction createSyntheticFunction(FunctionTypeClass owner, boolean isCoroutine) {
        // Calling getClass on owner makes a null owner fail with NullPointerException before any
        // field is read.
        owner.getClass();
        List typeParameters = owner.declaredTypeParameters;
        SyntheticFunction syntheticFun = new SyntheticFunction(owner, null, 1, isCoroutine);
        ReceiverParameter receiver = owner.thisAsReceiverParameter();
        ArrayList list = new ArrayList<>();
        Iterator it = typeParameters.iterator();
        // the leading IN-variance type parameters become the value parameters
        while (it.hasNext()) {
            Object element = it.next();
            if (((TypeParam) element).variance() != VarianceKind.IN_VARIANCE) {
                // The first non-IN parameter ends the scan; it and everything after it are left
                // out of the value parameters.
                break;
            }
            list.add(element);
        }
        // Pairs each kept type parameter with its position so each value parameter's index matches
        // its place in the filtered list.
        IndexedIterable indexed = CollectionUtils.withIndex(list);
        ArrayList destination = new ArrayList<>(CollectionSizes.sizeOrDefault(indexed, 10));
        Iterator indexedIterator = indexed.iterator();
        while (true) {
            WrappedIterator wrapped = (WrappedIterator) indexedIterator;
            if (!((Iterator) wrapped.source).hasNext()) {
                break;
            }
            IndexedItem item = (IndexedItem) wrapped.next();
            // index is the position within the filtered list, starting at 0.
            int index = item.index;
            TypeParam typeParameter = (TypeParam) item.value;
            String name = typeParameter.getName().asString();
            name.getClass();
            String targetName;
            // Two names map to fixed parameter names: T becomes instance and E becomes receiver;
            // any other name is lowercased, so Key becomes key.
            if (name.equals("T")) {
                targetName = "instance";
            } else if (name.equals("E")) {
                targetName = "receiver";
            } else {
                targetName = name.toLowerCase(Locale.ROOT);
                targetName.getClass();
            }
            // Each value parameter takes its type parameter's default type, an empty annotation
            // set, no source element and false for the three boolean flags.
            destination.add(new ValueParam(syntheticFun, null, index, AnnotationSet.EMPTY, Identifier.identifier(targetName),
                    Objects.requireNonNull(typeParameter.defaultType()), false, false, false, null,
                    SourceInfo.NO_SOURCE));
        }
        // The return type comes from the last parameter of the full type parameter list, not of
        // the filtered one, so the last type parameter is both a possible value parameter and the
        // return type.
        SimpleTypeRef returnType = ((TypeParam) CollectionUtils.last(typeParameters)).defaultType();
        ModalityKind modality = ModalityKind.ABSTRACT;
        VisibilityRef visibility = VisibilityKinds.PUBLIC;
        EmptyListObject emptyTypes = EmptyListObject.INSTANCE;
        // The receiver obtained from owner and the built value parameters go in with empty lists
        // in the two list slots, ABSTRACT modality and PUBLIC visibility.
        syntheticFun.initialize(null, receiver, emptyTypes, emptyTypes, destination, returnType, modality, visibility);
        // Marks the parameter names as synthesized, since they come from the renaming above rather
        // than from declarations.
        syntheticFun.hasSynthesizedParameterNames = true;
        return syntheticFun;
    }

    /**
     * Maps each type constructor of baseType's type parameters, by position, to a projection of
     * the default type of derivedType's type parameter at the same position. For base <A, B> and
     * derived <X, Y> the map holds A to X and B to Y.
     */
    public static final TypeMapping buildTypeSubstitution(DeclaredClass baseType, DeclaredClass derivedType) {
        baseType.getClass();
        derivedType.getClass();
        baseType.typeParameters().size();
        derivedType.typeParameters().size();
        Iterable baseParameters = baseType.typeParameters();
        baseParameters.getClass();
        ArrayList constructors = new ArrayList<>(CollectionSizes.sizeOrDefault(baseParameters, 10));
        for (TypeParam param : (Iterable<TypeParam>) baseParameters) {
            // Keys of the substitution are the base parameters' type constructors, collected in
            // declaration order.
            constructors.add(param.typeConstructor());
        }
        Iterable derivedParameters = derivedType.typeParameters();
        derivedParameters.getClass();
        ArrayList projections = new ArrayList<>(CollectionSizes.sizeOrDefault(derivedParameters, 10));
        for (TypeParam param : (Iterable<TypeParam>) derivedParameters) {
            SimpleTypeRef type = param.defaultType();
            type.getClass();
            // Values wrap each derived parameter's default type in a ProjectedType, again in
            // declaration order.
            projections.add(new ProjectedType(type));
        }
        // Zips constructors with projections by position before turning the pairs into the
        // substitution map.
        Map typeMapping = MapUtils.toMap(CollectionUtils.zip(constructors, projections));
        return new TypeMapping(typeMapping, (byte) 1);
    }

    public static final boolean intEquals(int value, int other) {
        return value == other;
    }

    /**
     * Resolves a polymorphic subtype strategy by its serialized name through lookupTracker; when
     * no strategy is registered for that name, reports the base class and the name as not
     * registered.
     */
    public static final SerialStrategy requireMember(PolymorphicBase serializer, DecoderInput lookupTracker, String name) {
        SerialStrategy member = serializer.findByName(lookupTracker, name);
        if (member == null) {
            PolymorphicErrors.throwNotRegistered(serializer.getBaseClass(), name);
            throw null;
        }
        return member;
    }

    /**
     * Resolves the strategy for a concrete value; on a miss, the error names the value's class by
     * its simple name, or by the class reference's string form when it has no simple name.
     */
    public static final SerialStrategy requireServiceFor(PolymorphicBase serializer, EncoderOutput service, Object descriptorKind) {
        // A null value fails here with NullPointerException before the lookup starts.
        descriptorKind.getClass();
        SerialStrategy strategy = serializer.findByValue(service, descriptorKind);
        if (strategy == null) {
            Class clazz = descriptorKind.getClass();
            KClassRef descriptorClass = ReflectionAccess.FACTORY.classOf(clazz);
            KClassRef declaringClassOf = serializer.getBaseClass();
            declaringClassOf.getClass();
            String s = descriptorClass.getSimpleName();
            PolymorphicErrors.throwNotRegistered(declaringClassOf, s == null ? String.valueOf(descriptorClass) : s);
            throw null;
        }
        return strategy;
    }

    /**
     * Measures the pixel bounds of text between start and end drawn with paint, splitting the
     * range where metric-affecting spans begin or end so each piece is measured with the paint its
     * spans produce.
     */
    public static final Rect measureTextBounds(TextPaint paint, CharSequence text, int start, int end) {
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            // Starting the search at start - 1 finds the first span transition at or after start;
            // if that is end, no metric-affecting span changes within the range and the plain
            // measurement below is used.
            int index = spanned.nextSpanTransition(start - 1, end, MetricAffectingSpan.class);
            if (index != end) {
                Rect bounds = new Rect();
                Rect segmentBounds = new Rect();
                // One scratch paint is reused for every segment and reset from paint at each step,
                // so a span's changes do not leak into the next segment.
                TextPaint segmentPaint = new TextPaint();
                int i = start;
                while (i < end) {
                    // Each segment ends at the next span boundary, so every span found for it
                    // covers the whole segment.
                    int nextIndex = spanned.nextSpanTransition(i, end, MetricAffectingSpan.class);
                    MetricAffectingSpan[] spans = spanned.getSpans(i, nextIndex, MetricAffectingSpan.class);
                    // Copying paint first means spans adjust a fresh copy and paint itself is left
                    // unchanged.
                    segmentPaint.set(paint);

                    for (MetricAffectingSpan span : spans) {
                        // Spans whose start equals their end cover no text and are skipped.
                        if (spanned.getSpanStart(span) != spanned.getSpanEnd(span)) {
                            span.updateMeasureState(segmentPaint);
                        }
                    }

                    // The CharSequence overload of getTextBounds exists from API 29; older
                    // releases measure a String copy of the text.
                    if (Build.VERSION.SDK_INT >= 29) {
                        segmentPaint.getTextBounds(text, i, nextIndex, segmentBounds);
                    } else {
                        segmentPaint.getTextBounds(text.toString(), i, nextIndex, segmentBounds);
                    }

                    // Segments sit side by side, so widths add up, while top takes the smallest
                    // and bottom the largest value. Segments of width 10 and 15 give right = 25;
                    // left stays 0.
                    bounds.right += segmentBounds.width();
                    bounds.top = Math.min(bounds.top, segmentBounds.top);
                    bounds.bottom = Math.max(bounds.bottom, segmentBounds.bottom);

                    i = nextIndex;
                }

                return bounds;
            }
        }

        Rect bounds = new Rect();

        // Same API 29 split as in the segment loop, here for the range measured as a whole.
        if (Build.VERSION.SDK_INT >= 29) {
            paint.getTextBounds(text, start, end, bounds);
        } else {
            paint.getTextBounds(text.toString(), start, end, bounds);
        }

        return bounds;
    }

    /**
     * Returns the extension's value when message has it set, and null when it is absent.
     */
    public static final Object getFieldIfSet(ExtendableProto message, ExtensionInfo fd) {
        message.getClass();

        if (message.hasExtension(fd)) {
            return message.getExtension(fd);
        } else {
            return null;
        }
    }

    /**
     * Reads element index of a repeated extension and converts it from its stored form with
     * fd.fromStored. An index at or past the list's size, including any index on an absent list,
     * returns null; a negative index reaches List.get, which throws IndexOutOfBoundsException.
     */
    public static final Object getRepeatedFieldAt(ExtendableProto message, ExtensionInfo fd, int index) {
        message.getClass();

        // verifyExtension checks fd against message before its extension fields are read.
        message.verifyExtension(fd);
        ExtensionFieldSet fields = message.extensions;
        ExtensionDescriptor descriptor = fd.descriptor;

        fields.getClass();
        FieldMap fieldsMap = fields.fields;
        // Only repeated extensions hold a List, so this check guards the cast below.
        if (!descriptor.repeated) {
            Assertions.illegalArgument("getRepeatedField() can only be called on repeated fields.");
            return null;
        }
        Object o = fieldsMap.get(descriptor);

        // An absent entry counts as an empty list, so index 0 on an unset field yields null rather
        // than an exception.
        int listSize = o == null ? 0 : ((List) o).size();
        if (index >= listSize) {
            return null;
        }

        message.verifyExtension(fd);
        if (!descriptor.repeated) {
            Assertions.illegalArgument("getRepeatedField() can only be called on repeated fields.");
            return null;
        }

        Object o2 = fieldsMap.get(descriptor);

        if (o2 == null)
            throw new IndexOutOfBoundsException();

        // Elements are stored in their internal form; fromStored turns the element into the value
        // callers expect.
        return fd.fromStored(((List) o2).get(index));
    }

    /**
     * Returns the notification's own extras bundle, not a copy, so edits to it change the
     * notification.
     */
    public static Bundle getNotificationExtras(Notification data) {
        return data.extras;
    }

    /**
     * Translates a service type code to one the running SDK accepts: some codes are remapped
     * before SDK 34, some remapped again before SDK 30, and codes that end as 7, 8 or 9 are
     * rejected before SDK 27. -1 passes straight through and is also the rejection value.
     */
    public static int mapServiceTypeForSdk(int serviceType) {
        if (serviceType == -1) {
            return -1;
        }
        int sdk = Build.VERSION.SDK_INT;
        // The initial 6 is always replaced, because every path below assigns resultType before it
        // is read.
        int resultType = 6;

        // Example: 22 on SDK 28 becomes 4 here, stays 4 through the next switch and is returned;
        // on SDK 34 it skips both switches and stays 22.
        if (sdk < 34) {
            switch (serviceType) {
                case 21:
                case 23:
                case 26:
                    serviceType = 6;
                    break;
                case 22:
                case 24:
                case 27:
                    serviceType = 4;
                    break;
                case 25:
                    serviceType = 0;
                    break;
                default:
                    break;
            }
        }

        // Before SDK 30, 12 and 16 map to 1, 13 to 6 and 17 to 0; any other code keeps the value
        // left by the first step.
        if (sdk < 30) {
            switch (serviceType) {
                case 12:
                case 16:
                    resultType = 1;
                    break;
                case 13:
                    resultType = 6;
                    break;
                case 17:
                    resultType = 0;
                    break;
                default:
                    resultType = serviceType;
                    break;
            }
        } else {
            resultType = serviceType;
        }

        // Example: on SDK 26 a code that reaches this point as 8 gives -1.
        if (sdk < 27 && (resultType == 7 || resultType == 8 || resultType == 9)) {
            return -1;
        }
        return resultType;
    }

    /**
     * Builds the icon on the first call and stores it in languageIcon; later calls return that
     * same instance.
     */
    public static final ImageIcon getLanguageIcon() {
        ImageIcon cached = languageIcon;

        if (cached != null) {
            return cached;
        }

        // All four size values are 24, so the icon's size and viewport share one 24-unit scale for
        // the coordinates below.
        IconBuilder builder = new IconBuilder("Outlined.Language", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);

        int fillType = VectorDefaults.DEFAULT_FILL_TYPE;

        // One solid black brush fills every subpath of the icon.
        SolidBrush fillBrush = new SolidBrush(ColorPalette.BLACK);
        PathCommands pathBuilder = new PathCommands((byte) 0);

        // Each moveTo-to-close run below forms one closed subpath; all of them are added to a
        // single path.
        pathBuilder.moveTo(11.99F, 2.0F);
        pathBuilder.curveTo(6.47F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
        pathBuilder.reflectiveCurveToRelative(4.47F, 10.0F, 9.99F, 10.0F);
        pathBuilder.curveTo(17.52F, 22.0F, 22.0F, 17.52F, 22.0F, 12.0F);
        pathBuilder.reflectiveCurveTo(17.52F, 2.0F, 11.99F, 2.0F);
        pathBuilder.close();

        pathBuilder.moveTo(18.92F, 8.0F);
        pathBuilder.horizontalLineToRelative(-2.95F);
        pathBuilder.curveToRelative(-0.32F, -1.25F, -0.78F, -2.45F, -1.38F, -3.56F);
        pathBuilder.curveToRelative(1.84F, 0.63F, 3.37F, 1.91F, 4.33F, 3.56F);
        pathBuilder.close();

        pathBuilder.moveTo(12.0F, 4.04F);
        pathBuilder.curveToRelative(0.83F, 1.2F, 1.48F, 2.53F, 1.91F, 3.96F);
        pathBuilder.horizontalLineToRelative(-3.82F);
        pathBuilder.curveToRelative(0.43F, -1.43F, 1.08F, -2.76F, 1.91F, -3.96F);
        pathBuilder.close();

        pathBuilder.moveTo(4.26F, 14.0F);
        pathBuilder.curveTo(4.1F, 13.36F, 4.0F, 12.69F, 4.0F, 12.0F);
        pathBuilder.reflectiveCurveToRelative(0.1F, -1.36F, 0.26F, -2.0F);
        pathBuilder.horizontalLineToRelative(3.38F);
        pathBuilder.curveToRelative(-0.08F, 0.66F, -0.14F, 1.32F, -0.14F, 2.0F);
        pathBuilder.reflectiveCurveToRelative(0.06F, 1.34F, 0.14F, 2.0F);
        pathBuilder.lineTo(4.26F, 14.0F);
        pathBuilder.close();

        pathBuilder.moveTo(5.08F, 16.0F);
        pathBuilder.horizontalLineToRelative(2.95F);
        pathBuilder.curveToRelative(0.32F, 1.25F, 0.78F, 2.45F, 1.38F, 3.56F);
        pathBuilder.curveToRelative(-1.84F, -0.63F, -3.37F, -1.9F, -4.33F, -3.56F);
        pathBuilder.close();

        pathBuilder.moveTo(8.03F, 8.0F);
        pathBuilder.lineTo(5.08F, 8.0F);
        pathBuilder.curveToRelative(0.96F, -1.66F, 2.49F, -2.93F, 4.33F, -3.56F);
        pathBuilder.curveTo(8.81F, 5.55F, 8.35F, 6.75F, 8.03F, 8.0F);
        pathBuilder.close();

        pathBuilder.moveTo(12.0F, 19.96F);
        pathBuilder.curveToRelative(-0.83F, -1.2F, -1.48F, -2.53F, -1.91F, -3.96F);
        pathBuilder.horizontalLineToRelative(3.82F);
        pathBuilder.curveToRelative(-0.43F, 1.43F, -1.08F, 2.76F, -1.91F, 3.96F);
        pathBuilder.close();

        pathBuilder.moveTo(14.34F, 14.0F);
        pathBuilder.lineTo(9.66F, 14.0F);
        pathBuilder.curveToRelative(-0.09F, -0.66F, -0.16F, -1.32F, -0.16F, -2.0F);
        pathBuilder.reflectiveCurveToRelative(0.07F, -1.35F, 0.16F, -2.0F);
        pathBuilder.horizontalLineToRelative(4.68F);
        pathBuilder.curveToRelative(0.09F, 0.65F, 0.16F, 1.32F, 0.16F, 2.0F);
        pathBuilder.reflectiveCurveToRelative(-0.07F, 1.34F, -0.16F, 2.0F);
        pathBuilder.close();

        pathBuilder.moveTo(14.59F, 19.56F);
        pathBuilder.curveToRelative(0.6F, -1.11F, 1.06F, -2.31F, 1.38F, -3.56F);
        pathBuilder.horizontalLineToRelative(2.95F);
        pathBuilder.curveToRelative(-0.96F, 1.65F, -2.49F, 2.93F, -4.33F, 3.56F);
        pathBuilder.close();

        pathBuilder.moveTo(16.36F, 14.0F);
        pathBuilder.curveToRelative(0.08F, -0.66F, 0.14F, -1.32F, 0.14F, -2.0F);
        pathBuilder.reflectiveCurveToRelative(-0.06F, -1.34F, -0.14F, -2.0F);
        pathBuilder.horizontalLineToRelative(3.38F);
        pathBuilder.curveToRelative(0.16F, 0.64F, 0.26F, 1.31F, 0.26F, 2.0F);
        pathBuilder.reflectiveCurveToRelative(-0.1F, 1.36F, -0.26F, 2.0F);
        pathBuilder.horizontalLineToRelative(-3.38F);
        pathBuilder.close();

        // The accumulated path nodes go in as one path filled with the black brush.
        IconBuilder.addPath(builder, pathBuilder.nodes, 0, fillBrush);

        // Assigning inside the return stores the built icon for the next call.
        return languageIcon = builder.build();
    }

    /**
     * Returns the client's plugin installed under the key realtime when it has the expected module
     * type; a missing entry or one of another type goes to a failure message naming the expected
     * class.
     */
    public static final RealtimeModule getRealtimePlugin(BackendClient client) {
        client.getClass();

        // Installed plugins are looked up by the fixed string key realtime.
        Object plugin = client.pluginManager.installedPlugins.get("realtime");

        // instanceof is false for null, so a missing key and an entry of the wrong type reach the
        // same failure.
        RealtimeModule realtime = (RealtimeModule) (!(plugin instanceof RealtimeModule) ? null : plugin);

        if (realtime != null) {
            return realtime;
        }
        ReflectionProvider provider = ReflectionAccess.FACTORY;
        Assertions.failWithParts("Plugin realtime not installed or not of type ",
                provider.classOf(RealtimeModule.class).getSimpleName(), ". Consider installing ",
                provider.classOf(RealtimeModule.class).getSimpleName(), " within your SupabaseClientBuilder");
        return null;
    }

    /**
     * Same build-once scheme as getLanguageIcon, with shoppingCartIcon as the cache and the same
     * 24-unit size.
     */
    public static final ImageIcon getShoppingCartIcon() {
        ImageIcon cached = shoppingCartIcon;

        if (cached != null) {
            return cached;
        }

        IconBuilder builder = new IconBuilder("Filled.ShoppingCart", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);

        int fillType = VectorDefaults.DEFAULT_FILL_TYPE;

        SolidBrush fillBrush = new SolidBrush(ColorPalette.BLACK);
        PathCommands pathBuilder = new PathCommands((byte) 0);

        pathBuilder.moveTo(7.0F, 18.0F);
        pathBuilder.curveToRelative(-1.1F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
        pathBuilder.reflectiveCurveTo(5.9F, 22.0F, 7.0F, 22.0F);
        pathBuilder.reflectiveCurveToRelative(2.0F, -0.9F, 2.0F, -2.0F);
        pathBuilder.reflectiveCurveToRelative(-0.9F, -2.0F, -2.0F, -2.0F);
        pathBuilder.close();

        pathBuilder.moveTo(1.0F, 2.0F);
        pathBuilder.verticalLineToRelative(2.0F);
        pathBuilder.horizontalLineToRelative(2.0F);
        pathBuilder.lineToRelative(3.6F, 7.59F);
        pathBuilder.lineToRelative(-1.35F, 2.45F);
        pathBuilder.curveToRelative(-0.16F, 0.28F, -0.25F, 0.61F, -0.25F, 0.96F);
        pathBuilder.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
        pathBuilder.horizontalLineToRelative(12.0F);
        pathBuilder.verticalLineToRelative(-2.0F);
        pathBuilder.lineTo(7.42F, 15.0F);
        pathBuilder.curveToRelative(-0.14F, 0.0F, -0.25F, -0.11F, -0.25F, -0.25F);
        pathBuilder.lineToRelative(0.03F, -0.12F);
        pathBuilder.lineToRelative(0.9F, -1.63F);
        pathBuilder.horizontalLineToRelative(7.45F);
        pathBuilder.curveToRelative(0.75F, 0.0F, 1.41F, -0.41F, 1.75F, -1.03F);
        pathBuilder.lineToRelative(3.58F, -6.49F);
        pathBuilder.curveToRelative(0.08F, -0.14F, 0.12F, -0.31F, 0.12F, -0.48F);
        pathBuilder.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
        pathBuilder.lineTo(5.21F, 4.0F);
        pathBuilder.lineToRelative(-0.94F, -2.0F);
        pathBuilder.lineTo(1.0F, 2.0F);
        pathBuilder.close();

        pathBuilder.moveTo(17.0F, 18.0F);
        pathBuilder.curveToRelative(-1.1F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
        pathBuilder.reflectiveCurveToRelative(0.89F, 2.0F, 1.99F, 2.0F);
        pathBuilder.reflectiveCurveToRelative(2.0F, -0.9F, 2.0F, -2.0F);
        pathBuilder.reflectiveCurveToRelative(-0.9F, -2.0F, -2.0F, -2.0F);
        pathBuilder.close();

        // The three closed subpaths go in as one path filled with the black brush.
        IconBuilder.addPath(builder, pathBuilder.nodes, 0, fillBrush);

        // Stores the built icon so later calls skip rebuilding it.
        return shoppingCartIcon = builder.build();
    }

    /**
     * Builds a new ServiceClient for context with fresh default options on each call, after
     * passing context to SharedHelpers.checkContext.
     */
    public static ServiceClient getWorkManager(Context context) {
        Object lock = ServiceClient.sharedState;
        SharedHelpers.checkContext(context);
        ClientOptions options = new ClientOptions();
        return new ServiceClient(context, options);
    }

    /**
     * Returns the offset of the first byte equal to b in source between 0 and toIndex, loading
     * more data as needed, or -1 when the source ends or the range is used up without a match. Bit
     * 4 of defaultsMask means toIndex was not supplied, and the search then has no upper bound.
     */
    public static long indexOfByteInRange(ByteSource source, byte b, long toIndex, int defaultsMask) {
        if ((defaultsMask & 4) != 0) {
            // Long.MAX_VALUE as bound lets the search run until a match or the end of source.
            toIndex = Long.MAX_VALUE;
        }
        source.getClass();
        // A negative toIndex goes to the error message below; a toIndex of 0 returns -1 at once
        // without reading.
        if (0L <= toIndex) {
            if (0L != toIndex) {
                // Each pass searches what is already buffered; on a miss, fromIndex moves to the
                // old buffer size so searched bytes are not scanned again, and request(size + 1)
                // asks for at least one more byte, ending the loop when source has none.
                for (long fromIndex = 0L; fromIndex < toIndex && source.request(1L + fromIndex);
                        fromIndex = source.getBuffer().size) {
                    SegmentBuffer buffer = source.getBuffer();
                    long min = Math.min(toIndex, source.getBuffer().size);
                    buffer.getClass();
                    // Only bytes that are both buffered and below toIndex are searched in this
                    // pass.
                    long toIndex2 = Math.min(min, buffer.size);
                    // Checks that fromIndex and toIndex2 lie within the buffer's size before the
                    // segments are walked.
                    RuntimeHelpers.checkOffsetAndCount(buffer.size, fromIndex, toIndex2);
                    long offset;
                    search: {
                        DataSegment segment;
                        // An empty range or an empty buffer counts as a miss for this pass.
                        if (fromIndex != toIndex2 && (segment = buffer.head) != null) {
                            long segmentStart = buffer.size;
                            notFound: {
                                int index;
                                // Picks the nearer end to find the segment holding fromIndex. With
                                // 100 bytes buffered and fromIndex 70, 100 - 70 = 30 < 70, so the
                                // walk starts from the tail.
                                if (segmentStart - fromIndex < fromIndex) {
                                    // closer to the end: walk back from the tail
                                    DataSegment tail;
                                    // Steps back through segments, subtracting each one's length,
                                    // until segmentStart is at or before fromIndex; that segment
                                    // contains fromIndex.
                                    for (tail = buffer.tail; tail != null && segmentStart > fromIndex; tail = tail.prev) {
                                        segmentStart -= (long) (tail.limit - tail.pos);
                                        if (segmentStart <= fromIndex) {
                                            break;
                                        }
                                    }
                                    fromTail: {
                                        if (segmentStart != -1L) {
                                            while (toIndex2 > segmentStart) {
                                                tail.getClass();
                                                // Searches the segment from fromIndex, or from its
                                                // first byte for later segments, up to toIndex2; the
                                                // returned index is relative to the segment, so
                                                // segmentStart is added below.
                                                index = SegmentSearch.indexOfByte(tail, b,
                                                        Math.max((int) (fromIndex - segmentStart), 0),
                                                        Math.min(tail.size(), (int) (toIndex2 - segmentStart)));
                                                if (index != -1) {
                                                    break fromTail;
                                                }
                                                // Moves segmentStart past the searched segment so
                                                // the next one's offsets line up.
                                                segmentStart += (long) tail.size();
                                                tail = tail.next;
                                                // Running out of segments or passing toIndex2 ends
                                                // the pass as a miss.
                                                if (tail == null || segmentStart >= toIndex2) {
                                                    break notFound;
                                                }
                                            }
                                            Assertions.illegalState("Check failed.");
                                            return 0L;
                                        }
                                        break notFound;
                                    }
                                } else {
                                    segmentStart = 0L;
                                    // Walks forward adding segment lengths until the segment whose
                                    // end passes fromIndex; segmentStart is then that segment's
                                    // offset within the buffer.
                                    while (segment != null) {
                                        long nextOffset = segment.limit - segment.pos + segmentStart;
                                        if (nextOffset > fromIndex) {
                                            break;
                                        }
                                        segment = segment.next;
                                        segmentStart = nextOffset;
                                    }
                                    fromHead: {
                                        if (segmentStart != -1L) {
                                            while (toIndex2 > segmentStart) {
                                                segment.getClass();
                                                // Same per-segment search as the tail branch,
                                                // clamped to the segment's size and to toIndex2.
                                                index = SegmentSearch.indexOfByte(segment, b,
                                                        Math.max((int) (fromIndex - segmentStart), 0),
                                                        Math.min(segment.size(), (int) (toIndex2 - segmentStart)));
                                                if (index != -1) {
                                                    break fromHead;
                                                }
                                                segmentStart += (long) segment.size();
                                                segment = segment.next;
                                                if (segment == null || segmentStart >= toIndex2) {
                                                    break notFound;
                                                }
                                            }
                                            Assertions.illegalState("Check failed.");
                                            return 0L;
                                        }
                                        break notFound;
                                    }
                                }
                                // Turns the in-segment index into a buffer offset: a match at
                                // index 3 in a segment starting at 40 gives 43.
                                offset = segmentStart + index;
                                break search;
                            }
                            offset = -1L;
                        } else {
                            offset = -1L;
                        }
                    }
                    if (offset != -1L) {
                        return offset;
                    }
                }
            }
            // Reached when toIndex is 0 or every pass missed before the bound or end of source.
            return -1L;
        }
        String prefix;
        String suffix;
        // Reached only with a negative toIndex; the message reports it as the bad end index.
        if (toIndex < 0L) {
            prefix = "startIndex (0) and endIndex (";
            suffix = ") should be non negative";
        } else {
            prefix = "startIndex (0) is not within the range [0..endIndex(";
            suffix = "))";
        }
        Assertions.failWithMessage(StringConcat.join(toIndex, prefix, suffix));
        return 0L;
    }

    /**
     * Computes the 16-bit one's-complement checksum used in IP headers: sums big-endian 16-bit
     * words onto initialSum, folds carries back into the low 16 bits and returns the bitwise
     * complement.
     */
    public static int onesComplementChecksum(byte[] packet, int initialSum) {
        // A long accumulator keeps carries from earlier words until they are folded.
        long sum = initialSum;
        int i = 0;

        while (i + 1 < packet.length) {
            // Masking with 0xFF keeps negative Java bytes from sign-extending into the word.
            int v1 = packet[i] & 0xFF;
            int v2 = packet[i + 1] & 0xFF;
            int combined = (v1 << 8) | v2;
            sum += combined;
            i += 2;
        }

        // An odd trailing byte counts as the high byte of a word padded with zero, so a lone 0x01
        // adds 0x0100.
        if (i < packet.length) {
            int last = packet[i] & 0xFF;
            int combined = last << 8;
            sum += combined;
        }

        // Folds until no carry remains. Words 0x4500 and 0x001C sum to 0x451C with no carry, and
        // 0xBAE3 is returned; a sum of 0x1_2345 first folds to 0x2346.
        while (true) {
            long high = sum >> 16;
            if (high == 0) {
                long low = sum & 0xFFFF;
                // Masking after the complement keeps the result in 0..0xFFFF instead of a negative
                // int.
                int checksum = (int) (~low & 0xFFFF);
                return checksum;
            }

            long low = sum & 0xFFFF;
            sum = low + high;
        }
    }

    /**
     * Tests bit 0x200 of the notification's flags word; other bits do not affect the result.
     */
    public static boolean isGroupSummary(Notification data) {
        return (data.flags & 0x00000200) != 0;
    }

    /**
     * Logs only when the VERBOSE level (2) is enabled for the fixed tag, so nothing reaches Log.v
     * otherwise.
     */
    public static void logVerbose(String msg) {
        if (Log.isLoggable("InstallReferrerClient", 2))
            Log.v("InstallReferrerClient", msg);
    }

    /**
     * Same gate at the WARN level (5) before calling Log.w.
     */
    public static void logWarning(String msg) {
        if (Log.isLoggable("InstallReferrerClient", 5))
            Log.w("InstallReferrerClient", msg);
    }

    /**
     * Enqueues a one-time AsyncRequestWorker carrying a serialized request filled in by
     * requestBuilder, plus a unique companion request with a long delay, and returns true. Returns
     * false without enqueuing anything unless the forced flag is on, or the manufacturer matches
     * the fixed name and SDK is below 35.
     */
    public static final boolean scheduleAsyncWorker(Context context, Action1 requestBuilder) {
        // Proceeds when the forced flag is set, or when the manufacturer matches
        // case-insensitively and SDK is below 35; any other case returns false.
        if (!WorkerSettings.forceEnabled.get() &&
                (!StringMatch.equalsIgnoreCase(Build.MANUFACTURER, "vivo") || Build.VERSION.SDK_INT >= 35)) {
            return false;
        }

        ProtoBuilder builder = ProtoRequest.newBuilder();
        // The caller fills in the builder's fields before it is built.
        requestBuilder.invoke(builder);
        ProtoMessageLite request = (ProtoRequest) builder.build();

        context.getClass();
        WorkManagerRef workManager = WorkManagerRef.getInstance(context);
        workManager.getClass();

        RequestBuilderBase workRequestBuilder = new OneTimeRequestBuilder(AsyncRequestWorker.class, 0);
        LinkedHashMap destination = new LinkedHashMap<>();
        byte[] buffer;

        try {
            if (false) {
                throw (IOException) null;
            }
            // Serializes into an exactly sized array; space left after writing means the computed
            // size and the written bytes disagree, which becomes an IllegalStateException.
            int size = request.computeSerializedSize(null);
            buffer = new byte[size];
            Logger logger = CodedOutput.logger;
            ArrayCodedOutput output = new ArrayCodedOutput(buffer, size);
            request.writeTo(output);

            if (output.spaceLeft() != 0)
                throw new IllegalStateException("Did not write as much data as expected.");
        } catch (IOException e) {
            // An IOException from writing to the array is wrapped in an unchecked RuntimeException
            // that names the request class.
            throw new RuntimeException("Serializing " + ProtoRequest.class.getName()
                    + " to a byte array threw an IOException (should never happen).", e);
        }

        // Stores the encoded request bytes under the key request in the work input.
        destination.put("request", DataEncoding.encodeBytes(buffer));
        WorkData datas = new WorkData(destination);
        // The input data is validated before it is attached to the first request's work spec.
        DataValidation.validate(datas);
        ((WorkSpecRecord) workRequestBuilder.workSpec).input = datas;
        // The first request is enqueued plainly, so each call adds another worker run.
        workManager.enqueue(workRequestBuilder.build());

        // The companion request starts with a 3650-day initial delay, so it stays pending rather
        // than running soon.
        RequestBuilderBase updateRequest = (OneTimeRequestBuilder) new OneTimeRequestBuilder(AsyncRequestWorker.class, 0)
                .setInitialDelay(3650L, TimeUnit.DAYS);
        NetworkRequestCompat updateConstraints = new NetworkRequestCompat(null);
        Set triggers = CollectionUtils.toSet(new LinkedHashSet<>());
        // Its constraints need no network and list no content triggers.
        OneTimeRequest request1 = (OneTimeRequest) ((OneTimeRequestBuilder) updateRequest.setConstraints(
                new androidx.work.Constraints(updateConstraints, androidx.work.NetworkType.NOT_REQUIRED, true, false, false, false, -1L, -1L,
                        triggers))).build();
        // KEEP leaves an already pending request under this unique name in place, so repeated
        // calls do not reset its 3650-day delay.
        workManager.enqueueUniqueWork("updateRequestWorkerKeepEnabled", ExistingPolicy.KEEP, request1);

        return true;
    }

    /**
     * Reads EnumNames.labeledName and gathers the label of every LabeledEnum entry, in entry
     * order, into a list local to this call.
     */
    public static final void collectEnumValues(DescriptorScope scope) {
        EnumNames.labeledName.getClass();
        EnumEntriesList items = LabeledEnum.ENTRIES;
        ArrayList destination = new ArrayList<>(CollectionSizes.sizeOrDefault(items, 10));
        WrappedIterator iterator = new WrappedIterator(items, (byte) 0);
        while (iterator.hasNext()) {
            destination.add(((LabeledEnum) iterator.next()).label);
        }
    }

    /**
     * Builds an EnumModel for scope named EnumNames.codedName, holding every CodedEnum entry and,
     * in the same order, each entry's code.
     */
    public static final EnumModel createEnumDescriptor(DescriptorScope scope) {
        QualifiedName name = EnumNames.codedName;
        name.getClass();
        EnumEntriesList entries = CodedEnum.ENTRIES;
        ArrayList entryFqNames = new ArrayList<>(CollectionSizes.sizeOrDefault(entries, 10));
        WrappedIterator iterator = new WrappedIterator(entries, (byte) 0);
        // Codes are added in entry order, so position i in the list belongs to entry i.
        while (iterator.hasNext())
            entryFqNames.add(((CodedEnum) iterator.next()).code);

        return new EnumModel(scope, name, entries, entryFqNames);
    }

    /**
     * Writes the low 16 bits of data big-endian: 1500 (0x05DC) puts 0x05 at offset and 0xDC at
     * offset + 1; higher bits are dropped.
     */
    public static void writeShort(byte[] buffer, int offset, int data) {
        buffer[offset] = (byte) ((data >> 8) & 0xFF);
        buffer[offset + 1] = (byte) (data & 0xFF);
    }

    /**
     * Writes the low 32 bits of data big-endian over four bytes: 0x01020304 gives 01 02 03 04 from
     * offset on.
     */
    public static void writeInt(int offset, long data, byte[] buffer) {
        buffer[offset] = (byte) ((data >> 24) & 0xFF);
        buffer[offset + 1] = (byte) ((data >> 16) & 0xFF);
        buffer[offset + 2] = (byte) ((data >> 8) & 0xFF);
        buffer[offset + 3] = (byte) ((data) & 0xFF);
    }

    /**
     * Reads everything left in source; -1 tells the shared reader to buffer to the end before
     * copying.
     */
    public static final byte[] readAllBytes(Source source) {
        source.getClass();
        return readByteArrayInternal(source, -1);
    }

    /**
     * Reads exactly byteCount bytes; a negative count fails with a message naming it before
     * anything is read.
     */
    public static final byte[] readByteArray(Source source, int byteCount) {
        long numRead = byteCount;
        if (numRead >= 0L) {
            return readByteArrayInternal(source, byteCount);
        } else {
            String msg = StringConcat.join(numRead, "byteCount (", ") < 0");

            Assertions.failWithMessage(msg);

            return null;
        }
    }

    /**
     * Shows the prompt for entering a verification code, choosing an admin, recovery or normal
     * heading and body from state and admin, and passes remembered code text and a submitting flag
     * to the content lambda.
     */
    public static final void MfaChallengeSection(MfaUiState state, boolean admin, MfaViewModel viewModel, Composer composer, int changed) {
        Composer composer2 = composer;
        composer2.startRestartGroup(-499078609);

        // Each parameter has a 3-bit slot: 4 (changed) or 2 (same) for state, 32 or 16 for admin,
        // 256 or 128 for viewModel. Masking with 0x93 and comparing with 146 (2 + 16 + 128) lets
        // the body be skipped only when all three read same and bit 0 is clear.
        int flags = (composer2.changed(state) ? 4 : 2) | changed | (composer2.changed(admin) ? 32 : 16)
                | (composer2.changedInstance(viewModel) ? 256 : 128);
        boolean recovery = false;
        if (composer2.shouldExecute((flags & 0x93) != 146, flags & 1)) {
            // Remembered slots are read in a fixed order each composition, code text first and the
            // submitting flag second; swapping these reads would hand each state the other's
            // stored value.
            Object cachedCode = composer2.rememberedValue();
            Object empty = Composer.Companion.getEmpty();

            if (cachedCode == empty) {
                // Empty code text on first composition; later compositions get the same
                // MutableState back from the slot.
                cachedCode = StateFactory.mutableStateOf("");
                composer2.updateRememberedValue(cachedCode);
            }
            MutableState code = (MutableState) cachedCode;

            Object cachedSubmitting = composer2.rememberedValue();
            if (cachedSubmitting == empty) {
                cachedSubmitting = StateFactory.mutableStateOf(Boolean.FALSE);
                composer2.updateRememberedValue(cachedSubmitting);
            }
            MutableState submitting = (MutableState) cachedSubmitting;

            // Recovery applies only outside admin mode, and admin wins in both choices below.
            if (state.recoveryRequested && !admin) {
                recovery = true;
            }

            int headingRes;

            if (admin) {
                headingRes = R.string.mfa_admin_challenge_heading;
            } else if (recovery) {
                headingRes = R.string.mfa_recovery_heading;
            } else {
                headingRes = R.string.mfa_challenge_heading;
            }

            int noteRes;

            if (admin) {
                noteRes = R.string.mfa_admin_challenge_body;
            } else if (recovery) {
                noteRes = R.string.mfa_recovery_body;
            } else {
                noteRes = R.string.mfa_challenge_body;
            }

            // 384 marks the content lambda's slot as static for the callee.
            MfaSections.MfaHeadingNote(headingRes, noteRes, SharedHelpers.composableLambda(1313459008,
                    new ChallengeContent(admin, state, recovery, viewModel, code, submitting), composer2), composer2, 384);
        } else {
            // When skipped, the composer keeps this group's previous output and remembered values.
            composer2.skipToGroupEnd();
        }

        // endRestartGroup returns null when nothing read in the body can trigger recomposition;
        // otherwise the registered lambda recalls this function with the same arguments.
        ScopeUpdateScope endCallback = composer2.endRestartGroup();

        if (endCallback != null) {
            endCallback.updateScope(new MfaSectionRestart(state, admin, viewModel, changed, (byte) 3));
        }
    }

    /**
     * Shared reader: byteCount -1 buffers everything remaining, any other count requires exactly
     * that many bytes, and the bytes are then copied from source's buffer into a new array. Any
     * exception, checked IOException included, is passed on unchanged through rethrowUnchecked.
     */
    private static byte[] readByteArrayInternal(Source source, int byteCount) {
        try {
            if (byteCount == -1) {
                // keep requesting more until everything is buffered or it no longer fits an int
                for (long requested = 2147483647L; source.getBuffer().getSize() < 2147483647L && source.request(requested);
                        requested <<= 1) {
                }

                // Array lengths are ints, so 2147483647 or more buffered bytes cannot be returned
                // as one array.
                if (source.getBuffer().getSize() >= 2147483647L) {
                    String message = "Can't create an array of size " + source.getBuffer().getSize();
                    throw new IllegalStateException(message.toString());
                }
                byteCount = (int) source.getBuffer().getSize();
            } else {
                // require fails when the source ends before byteCount bytes are buffered.
                source.require(byteCount);
            }

            byte[] result = new byte[byteCount];
            Buffer buffer = source.getBuffer();

            buffer.getClass();
            long count = byteCount;
            // Checks that the range 0 to byteCount fits an array of byteCount before copying.
            RuntimeHelpers.checkOffsetAndCount(count, 0L, count);

            int read;
            // readAtMostTo may copy fewer bytes than asked, so the loop continues from the new
            // offset until byteCount bytes are filled; -1 means the buffer ran dry first.
            for (int offset = 0; offset < byteCount; offset += read) {
                read = buffer.readAtMostTo(result, offset, byteCount);
                if (read == -1) {
                    throw new EOFException(StringConcat.joinParts("Source exhausted before reading ", byteCount,
                            " bytes. Only ", read, " bytes were read."));
                }
            }
            return result;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Shows the recovery codes, each split after its fifth character by a middle dot, with a
     * launcher for saving them as a plain-text document and remembered flags for whether they were
     * copied and shown.
     */
    public static final void RecoveryCodesSection(List list, boolean admin, MfaViewModel viewModel, Composer composer, int changed) {
        Composer composer2 = composer;
        composer2.startRestartGroup(1995370326);

        int flags = changed | (composer2.changed(list) ? 4 : 2) | (composer2.changed(admin) ? 32 : 16)
                | (composer2.changedInstance(viewModel) ? 256 : 128);

        if (composer2.shouldExecute((flags & 0x93) != 146, flags & 1)) {
            // Two Boolean states are remembered in a fixed order; the coroutine scope and the save
            // callback follow in later slots.
            Object cachedCopied = composer2.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (cachedCopied == empty) {
                cachedCopied = StateFactory.mutableStateOf(Boolean.FALSE);
                composer2.updateRememberedValue(cachedCopied);
            }
            MutableState copied = (MutableState) cachedCopied;

            Object cachedShown = composer2.rememberedValue();
            if (cachedShown == empty) {
                cachedShown = StateFactory.mutableStateOf(Boolean.FALSE);
                composer2.updateRememberedValue(cachedShown);
            }
            MutableState shown = (MutableState) cachedShown;

            // The current Android context is read from the composition, so it matches the hosting
            // activity.
            Context ctx = (Context) composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object cachedScope = composer2.rememberedValue();
            if (cachedScope == empty) {
                // The scope is created on first composition and reused from the slot afterwards.
                cachedScope = RuntimeHelpers.rememberScope(composer2);
                composer2.updateRememberedValue(cachedScope);
            }
            CoroutineScopeRef coroutineScope = (CoroutineScopeRef) cachedScope;

            ArrayList formattedCodes = new ArrayList<>(CollectionSizes.sizeOrDefault(list, 10));

            for (String code : (List<String>) list) {
                // Example: ABCDEFGHIJ becomes ABCDE·FGHIJ.
                String left = StringSlicing.take(5, code);
                String lastString = StringSlicing.drop(5, code);

                formattedCodes.add(left + "\u00b7" + lastString);
            }

            ActivityResultContracts.CreateDocument contract = new ActivityResultContracts.CreateDocument("text/plain");
            // The save callback is rebuilt when the scope, the context or the code list instance
            // changes, so it writes the list of the current composition.
            boolean invalid = composer2.changedInstance(coroutineScope) | composer2.changedInstance(ctx)
                    | composer2.changedInstance(formattedCodes);

            Object cachedCallback = composer2.rememberedValue();

            if (invalid || cachedCallback == empty) {
                SaveCodesCallback callback = new SaveCodesCallback(coroutineScope, ctx, formattedCodes, shown, (byte) 2);
                composer2.updateRememberedValue(callback);
                cachedCallback = callback;
            }

            // The launcher opens a create-document flow for MIME type text/plain and hands the
            // result to the remembered callback.
            ManagedActivityResultLauncher share = ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, (Action1) cachedCallback, composer2, 0);

            MfaSections.MfaHeadingNote(R.string.mfa_keep_heading, R.string.mfa_keep_body,
                    SharedHelpers.composableLambda(1098262309,
                            new MfaSectionContent(formattedCodes, ctx, share, viewModel, admin, shown, copied), composer2),
                    composer2, 384);
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endCallback = composer2.endRestartGroup();

        if (endCallback != null) {
            endCallback.updateScope(new RecoveryCodesRestart(list, admin, viewModel, changed, (byte) 4));
        }
    }

    /**
     * Shrinks a large notification icon to fit the platform's maximum width and height on SDK
     * below 27, keeping its aspect ratio; newer releases and icons already within both limits are
     * returned unchanged, and null stays null.
     */
    public static Bitmap scaleLargeIcon(Context context, Bitmap largeIcon) {
        if (largeIcon == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT < 27) {
            Resources res = context.getResources();
            // Both limits come from dimension resources, so they follow the device's density.
            int maxSize = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
            int maxSize2 = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);

            if (largeIcon.getWidth() <= maxSize && largeIcon.getHeight() <= maxSize2) {
                return largeIcon;
            }

            // The smaller ratio makes both sides fit, and Math.max(1, ...) avoids dividing by zero
            // for an empty bitmap. Example: 400x200 with a 256x256 limit gives t = min(0.64, 1.28)
            // = 0.64 and a 256x128 result.
            double t = Math.min(
                    maxSize / (double) Math.max(1, largeIcon.getWidth()),
                    maxSize2 / (double) Math.max(1, largeIcon.getHeight()));
            // ceil rounds fractional sizes up rather than down.
            int newWidth = (int) Math.ceil(largeIcon.getWidth() * t);
            int newHeight = (int) Math.ceil(largeIcon.getHeight() * t);
            // The last argument turns on filtering for a smoother scaled image.
            Bitmap icon = Bitmap.createScaledBitmap(largeIcon, newWidth, newHeight, true);

            return icon;
        }

        return largeIcon;
    }

    /**
     * Picks one section to show from the UI state, in priority order: a spinner while loading with
     * no status, the recovery codes, the setup step, a network-failure note when status is
     * missing, then branches on the status flags. An error row for a failed trust request is added
     * after whichever section was chosen.
     */
    public static final void MfaScreenContent(MfaUiState state, boolean admin, MfaViewModel viewModel, Composer composer, int changed) {
        Composer composer2 = composer;
        composer2.startRestartGroup(1839503992);

        int flags = changed | (composer2.changed(state) ? 4 : 2) | (composer2.changed(admin) ? 32 : 16)
                | (composer2.changedInstance(viewModel) ? 256 : 128);
        if (composer2.shouldExecute((flags & 0x93) != 146, flags & 1)) {
            MfaStatus status = state.status;
            List codes = state.recoveryCodes;
            boolean loading = state.loading;
            Object empty = Composer.Companion.getEmpty();

            // Each branch opens a replace group with its own key, so switching branches drops the
            // previous branch's remembered slots instead of reusing them for different calls.
            if (loading && status == null) {
                composer2.startReplaceGroup(-1763184557);
                ProgressIndicators.circular(null, 0L, 0.0F, 0L, 0, 0.0F, composer2, 0, 63);
                composer2.endReplaceGroup();
            } else if (codes != null) {
                composer2.startReplaceGroup(-1763182623);
                // Only the admin and viewModel bits are forwarded, because the first argument is
                // codes rather than state.
                RecoveryCodesSection(codes, admin, viewModel, composer2, flags & 0x70 | 0x200 | flags & 0x380);
                composer2.endReplaceGroup();
            } else if (state.setup != null) {
                composer2.startReplaceGroup(-1763180262);
                // The state, admin and viewModel bits are forwarded in their own slots.
                MfaSetupSection(state, admin, viewModel, composer2, flags & 0x7e | 0x200 | flags & 0x380);
                composer2.endReplaceGroup();
            } else if (status == null) {
                composer2.startReplaceGroup(-1763178128);
                MfaSections.MfaHeadingNote(R.string.mfa_heading, R.string.mfa_network_failure,
                        SharedHelpers.composableLambda(1802771210, new NetworkFailureContent((byte) 2, viewModel, admin), composer2),
                        composer2, 384);
                composer2.endReplaceGroup();
            } else {
                boolean trusted = status.trusted;
                boolean enabled = status.enabled;
                boolean keptCodes = status.keptCodes;
                boolean replace = status.replace;

                // When status is not allowed, heading and body depend on admin first and replace
                // second; the footer is added only for the plain off state.
                if (!status.allowed) {
                    composer2.startReplaceGroup(1176280050);
                    MfaSections.MfaHeadingNote(admin ? R.string.mfa_admin_enroll_heading : replace ? R.string.mfa_replace : R.string.mfa_off_heading,
                            admin ? R.string.mfa_admin_enroll_body : replace ? R.string.mfa_replace_body : R.string.mfa_off_status,
                            SharedHelpers.composableLambda(979089739, new EnrollContent(state, viewModel, (byte) 0), composer2),
                            composer2, 384);
                    // Both branches open groups with distinct keys; the two endReplaceGroup calls
                    // below close this inner group and then the outer one.
                    if (!admin && !replace) {
                        composer2.startReplaceGroup(-1763150443);
                        MfaSections.MfaFooter(state, viewModel, composer2, flags & 0xe | 0x40 | flags >> 3 & 0x70);
                    } else {
                        composer2.startReplaceGroup(1176938986);
                    }
                    composer2.endReplaceGroup();
                    composer2.endReplaceGroup();
                } else if (admin && keptCodes) {
                    composer2.startReplaceGroup(-1763147691);
                    MfaSections.MfaHeadingNote(R.string.mfa_admin_challenge_heading, R.string.mfa_admin_recovery_notice,
                            SharedHelpers.composableLambda(155408268, new EnrollContent(state, viewModel, (byte) 1), composer2),
                            composer2, 384);
                    composer2.endReplaceGroup();
                } else if (state.challenge != null && !enabled && !trusted) {
                    composer2.startReplaceGroup(-1763136455);
                    MfaCodeEntrySection(state, admin, viewModel, composer2, flags & 0x7e | 0x200 | flags & 0x380);
                    composer2.endReplaceGroup();
                } else if (!enabled && !trusted && (!keptCodes || admin)) {
                    composer2.startReplaceGroup(-1763132834);
                    MfaChallengeSection(state, admin, viewModel, composer2, flags & 0x7e | 0x200 | flags & 0x380);
                    composer2.endReplaceGroup();
                } else {
                    composer2.startReplaceGroup(1177530063);
                    Number replaceCount = state.replaceCount;
                    if (replaceCount == null) {
                        composer2.startReplaceGroup(1177553436);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(1177553437);
                        int count = replaceCount.intValue();
                        // (flags & 0x380) == 256 means the caller marked viewModel as changed;
                        // otherwise changedInstance compares it with the remembered one.
                        boolean invalid = (flags & 0x380) == 256 || composer2.changedInstance(viewModel);
                        Object cachedResend = composer2.rememberedValue();

                        if (invalid || cachedResend == empty) {
                            cachedResend = new ResendAction(viewModel, (byte) 0);
                            composer2.updateRememberedValue(cachedResend);
                        }

                        MfaReplaceSection(count, (Action0) cachedResend, composer2, 0);
                        composer2.endReplaceGroup();
                    }

                    MfaMode mode = state.mode;

                    if (mode == null) {
                        composer2.startReplaceGroup(-1763124909);
                        // Finds the first factor marked default; with none, label is null.
                        Iterator iterator = state.factors.iterator();
                        Object found;
                        do {
                            if (!iterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = iterator.next();
                        } while (!((MfaMethod) found).isDefault);

                        MfaMethod defaultMethod = (MfaMethod) found;
                        String label = defaultMethod != null ? defaultMethod.label : null;
                        boolean pending = state.pending;

                        boolean invalid = (flags & 0x380) == 256 || composer2.changedInstance(viewModel);
                        Object cachedOpenStep = composer2.rememberedValue();
                        if (invalid || cachedOpenStep == empty) {
                            // A bound reference to viewModel.openStep, rebuilt only when the view
                            // model changes, so the status card receives the same callback object
                            // across recompositions.
                            FunctionRefImpl openStep = new FunctionRefImpl(1, viewModel, MfaViewModel.class, "openStep",
                                    "openStep(Lcom/lordalin/netcage/ui/settings/MfaStep;)V", 0, (byte) 28);
                            composer2.updateRememberedValue(openStep);
                            cachedOpenStep = openStep;
                        }

                        MfaSections.MfaStatusCard(status, label, pending, (Action1) (CallableRef) cachedOpenStep, composer2, 0);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(-1763116263);
                        MfaSections.MfaModePanel(state, mode, viewModel, composer2, flags & 0xe | 0x200 | flags & 0x380);
                        composer2.endReplaceGroup();
                    }

                    // Keeps state's slot and shifts viewModel's bits from slot 2 to slot 1, where
                    // viewModel sits in these callees.
                    int sectionFlags = flags & 0xe | 0x40 | flags >> 3 & 0x70;
                    MfaSections.MfaDetails(state, viewModel, composer2, sectionFlags);
                    MfaSections.MfaFooter(state, viewModel, composer2, sectionFlags);
                    composer2.endReplaceGroup();
                }
            }
            // Whatever section was shown, a failed trust request adds an error text in the theme's
            // error color and a dismiss button bound to clearTrustError.
            if (state.trustFailed) {
                composer2.startReplaceGroup(1178148730);
                Dialogs.text(Strings2.get(composer2, R.string.mfa_network_failure), null,
                        ((AppColors) composer2.consume(AppColorsKey.LOCAL)).error, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer2, 0, 0, 262138);
                // Same view-model test as above decides whether the clearTrustError reference is
                // rebuilt.
                boolean invalid = (flags & 0x380) == 256 || composer2.changedInstance(viewModel);
                Object cachedClear = composer2.rememberedValue();
                if (invalid || cachedClear == empty) {
                    NoArgFunctionRef clear = new NoArgFunctionRef(0, viewModel, MfaViewModel.class, "clearTrustError",
                            "clearTrustError()V", 0, (byte) 20);
                    composer2.updateRememberedValue(clear);
                    cachedClear = clear;
                }

                ComponentHelpers.textButton((Action0) (CallableRef) cachedClear, null, true, null, null, null,
                        PresetContents.dismissContent, composer2, 0, 62);
                composer2.endReplaceGroup();
            } else {
                composer2.startReplaceGroup(1178348618);
                composer2.endReplaceGroup();
            }
        } else {
            composer2.skipToGroupEnd();
        }

        ScopeUpdateScope endCallback = composer2.endRestartGroup();

        if (endCallback != null) {
            endCallback.updateScope(new MfaSectionRestart(state, admin, viewModel, changed, (byte) 0));
        }
    }

    /**
     * Joins fqName's path segments with dots, passing each through escapeIdentifier, so a keyword
     * segment or one with other characters appears in backticks: segments a and my-name give
     * a.`my-name`.
     */
    public static final String toDottedName(FqNameRef fqName) {
        fqName.getClass();
        List segments = FqNameRef.pathSegments(fqName);
        StringBuilder builder = new StringBuilder();

        for (Identifier segment : (List<Identifier>) segments) {
            // A dot goes only between segments, so a single segment gets none.
            if (builder.length() > 0) {
                builder.append(".");
            }

            builder.append(escapeIdentifier(segment));
        }

        return builder.toString();
    }

    /**
     * Wraps the multi-factor content in a scaffold with a back-navigation icon and a snackbar
     * host, and launches an effect keyed on the current error message text.
     */
    public static final void MfaScreenWithAction(MfaUiState state, boolean admin, Action0 onBack, MfaViewModel viewModel, Composer composer, int changed) {
        Composer composer2 = composer;
        composer2.startRestartGroup(38495290);

        int flags;
        // Bits the caller already set for a slot are used as given; only slots with zero bits are
        // checked here. A set bit 8 for state, or 0x1000 for viewModel, picks changedInstance
        // instead of changed for that argument.
        if ((changed & 6) == 0) {
            flags = (((changed & 8) == 0 ? composer2.changed(state) : composer2.changedInstance(state)) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x30) == 0) {
            flags |= composer2.changed(admin) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            flags |= composer2.changedInstance(onBack) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            flags |= ((changed & 0x1000) == 0 ? composer2.changed(viewModel) : composer2.changedInstance(viewModel)) ? 2048 : 1024;
        }
        // 0x493 masks bit 0 and the low two bits of each of the four slots; 1170 (2 + 16 + 128 +
        // 1024) means every slot reads same.
        if (composer2.shouldExecute((flags & 0x493) != 1170, flags & 1)) {
            Object cachedSnackbar = composer2.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (cachedSnackbar == empty) {
                // The snackbar state is created once and kept across recompositions.
                cachedSnackbar = new SnackbarHostState();
                composer2.updateRememberedValue(cachedSnackbar);
            }

            SnackbarHostState snackbar = (SnackbarHostState) cachedSnackbar;

            Number err = state.errorMessageRes;
            String errMsg;

            // Null and non-null messages use replace groups with different keys, so the string
            // lookup's slots exist only when a message is present.
            if (err == null) {
                composer2.startReplaceGroup(57098701);
                composer2.endReplaceGroup();
                errMsg = null;
            } else {
                composer2.startReplaceGroup(57098702);
                errMsg = Strings2.get(composer2, err.intValue());
                composer2.endReplaceGroup();
            }

            // The effect is rebuilt when the message text or the view model changes, and
            // launchedEffect restarts it whenever errMsg differs from its last key.
            boolean invalid = composer2.changed(errMsg)
                    | ((flags & 0x1c00) == 2048 || (flags & 0x1000) != 0 && composer2.changedInstance(viewModel));
            Object cachedEffect = composer2.rememberedValue();

            if (invalid || cachedEffect == empty) {
                cachedEffect = new ErrorSnackbarEffect(errMsg, snackbar, viewModel, null, (byte) 18);
                composer2.updateRememberedValue(cachedEffect);
            }

            RuntimeHelpers.launchedEffect(composer2, (Action2) cachedEffect, errMsg);

            // The scaffold receives the back icon as top bar content, the snackbar host, and the
            // body lambda holding state, viewModel and admin.
            ScaffoldComposables.scaffold(null, SharedHelpers.composableLambda(1654825206, new BackNavIcon(onBack, (byte) 22), composer2), null,
                    SharedHelpers.composableLambda(1943644596, new SnackbarHostContent(snackbar, (byte) 3), composer2), null, 0, 0L, 0L, null,
                    SharedHelpers.composableLambda(251565131, new MfaBodyContent((byte) 1, state, viewModel, admin), composer2),
                    composer2, 805309488, 501);
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endCallback = composer2.endRestartGroup();

        if (endCallback != null) {
            endCallback.updateScope(new MfaScreenRestart(state, admin, onBack, viewModel, changed));
        }
    }

    /**
     * Returns name unchanged when it is not in KeywordSet.KEYWORDS, is non-empty, holds only
     * letters, digits and underscores, and starts with a Java identifier start character; any
     * other name is wrapped in backticks. Examples: count stays count, 1abc becomes `1abc`, and an
     * empty name becomes ``.
     */
    public static String escapeIdentifier(Identifier name) {
        name.getClass();
        String identifier = name.asString();
        identifier.getClass();

        if (!KeywordSet.KEYWORDS.contains(identifier)) {
            int i = 0;

            // Stops at the first character that is neither letter, digit nor underscore, leaving i
            // below the length.
            for (; i < identifier.length(); i++) {
                char ch = identifier.charAt(i);

                if ((!Character.isLetterOrDigit(ch) && ch != '_')) {
                    break;
                }
            }

            // The first-character check rejects a leading digit, which the loop above lets
            // through.
            if (i >= identifier.length() && identifier.length() != 0
                    && Character.isJavaIdentifierStart(identifier.codePointAt(0))) {
                return identifier;
            }
        }

        return "`".concat(identifier).concat("`");
    }

    /**
     * Hosts the multi-factor screen for a callback flow: gets MfaViewModel from the current
     * ViewModelStoreOwner when no valid instance is supplied, loads status once, calls onBack
     * through an effect keyed on completion, registers a disposable effect, and shows the
     * scaffolded screen with admin false.
     */
    public static final void MfaCallbackScreen(Action0 onBack, MfaViewModel viewModel, Composer composer, int changed) {
        onBack.getClass();

        Composer composer2 = composer;
        composer2.startRestartGroup(1111755630);
        // 0x10 marks viewModel's slot as same, since that argument is resolved from the view model
        // store below.
        int tmpFlags = (composer2.changedInstance(onBack) ? 4 : 2) | changed | 0x10;
        if (composer2.shouldExecute((tmpFlags & 0x13) != 18, tmpFlags & 1)) {
            composer2.startDefaults();
            // When the caller passed already resolved defaults that are still valid, the default
            // block is skipped and the passed viewModel is kept.
            if ((changed & 1) != 0 && !composer2.getDefaultsInvalid()) {
                composer2.skipToGroupEnd();
            } else {
                ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer2, 6);
                if (owner == null) {
                    // Without a store owner no view model can be obtained, so composition fails
                    // here.
                    Assertions.throwIllegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                ViewModelProvider.Factory factory = ViewModelFactories.createViewModelFactory(ViewModelOwners.defaultFactory(owner), composer2);
                CreationExtras extras = ViewModelOwners.defaultCreationExtras(owner);
                viewModel = (MfaViewModel) ViewModelKt.viewModel(Reflection.getOrCreateKotlinClass(MfaViewModel.class), owner, null, factory, extras, composer2, 0, 0);
            }
            // viewModel's slot bits are cleared because the instance may have just been resolved.
            int flags = tmpFlags & ~0x70;
            composer2.endDefaults();

            State uiState = StateCollectors.collectAsState(viewModel.uiState, composer2);
            boolean changedVm = composer2.changedInstance(viewModel);
            Object cachedLoad = composer2.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (changedVm || cachedLoad == empty) {
                cachedLoad = new LoadStatusEffect(viewModel, null, (byte) 4);
                composer2.updateRememberedValue(cachedLoad);
            }
            Action2 loadEffect = (Action2) cachedLoad;
            // Keying on Unit starts the load effect once when this call enters composition and
            // keeps it running across recompositions.
            Object unitKey = UnitValue.INSTANCE;
            RuntimeHelpers.launchedEffect(composer2, loadEffect, unitKey);

            Boolean completed = ((MfaUiState) uiState.getValue()).completed;
            // (flags & 0xe) == 4 means onBack changed, so the completion effect is rebuilt with
            // the new callback.
            boolean invalid = composer2.changed(uiState) | ((flags & 0xe) == 4);
            Object cachedCompletion = composer2.rememberedValue();
            if (invalid || cachedCompletion == empty) {
                cachedCompletion = new CompletionEffect(onBack, uiState, null, (byte) 0);
                composer2.updateRememberedValue(cachedCompletion);
            }
            // Keyed on completed, so the effect restarts each time that value changes.
            RuntimeHelpers.launchedEffect(composer2, (Action2) cachedCompletion, completed);

            boolean changedVm2 = composer2.changedInstance(viewModel);
            Object cachedDispose = composer2.rememberedValue();
            if (changedVm2 || cachedDispose == empty) {
                cachedDispose = new DisposeEffect(viewModel, (byte) 7);
                composer2.updateRememberedValue(cachedDispose);
            }
            // Keyed on Unit, so the disposable effect is set up once and its cleanup runs when
            // this call leaves composition.
            RuntimeHelpers.disposableEffect(unitKey, (Action1) cachedDispose, composer2);

            // flags << 6 & 0x380 moves onBack's bits from slot 0 to slot 2, where onBack sits in
            // the callee; the fixed bits cover the constant admin and the viewModel slot.
            MfaScreenWithAction((MfaUiState) uiState.getValue(), false, onBack, viewModel, composer2, flags << 6 & 0x380 | 0x1030);
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endCallback = composer2.endRestartGroup();

        if (endCallback != null) {
            endCallback.updateScope(new MfaCallbackRestart(onBack, viewModel, changed, (byte) 23));
        }
    }

    /**
     * Returns the d1 strings of a metadata annotation, failing with KotlinMetadataError when the
     * array is empty.
     */
    public static final String[] readKotlinMetadataData1(Metadata metadata) {
        String[] data1 = metadata.d1();
        if (data1.length == 0) {
            data1 = null;
        }
        if (data1 == null) {
            throw new KotlinMetadataError("Metadata is missing: kotlin.Metadata.data1 must not be an empty array", null);
        }
        return data1;
    }

    /**
     * Decides between the caller's standalone content and the full multi-factor screen. The
     * standalone lambda runs only when the status allows it and no codes, setup or trust error
     * need showing; otherwise the scaffolded screen is shown. admin takes the default true when
     * bit 2 of defaults is set.
     */
    public static final void MfaScreenRouter(Action0 onBack, boolean admin, MfaViewModel configViewModel, ComposableLambda standalone, Composer composer, int changed, int defaults) {
        onBack.getClass();
        Composer composer2 = composer;
        composer2.startRestartGroup(-568871155);

        int tmpFlags = changed | (composer2.changedInstance(onBack) ? 4 : 2);
        int adminDefault = defaults & 2;
        if (adminDefault != 0) {
            // 0x30 marks admin's slot as static when the default supplies its value.
            tmpFlags |= 0x30;
        } else if ((changed & 0x30) == 0) {
            tmpFlags |= composer2.changed(admin) ? 32 : 16;
        }
        // 0x80 marks the viewModel slot as same, since the view model is resolved inside.
        int dirty = tmpFlags | 0x80;
        MfaViewModel viewModel;

        if (composer2.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            composer2.startDefaults();
            int flags;
            if ((changed & 1) != 0 && !composer2.getDefaultsInvalid()) {
                composer2.skipToGroupEnd();
                flags = dirty & ~0x380;
                viewModel = configViewModel;
            } else {
                // The default applies only on this path, where defaults are being computed.
                if (adminDefault != 0) {
                    admin = true;
                }
                ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer2, 6);
                if (owner == null) {
                    Assertions.throwIllegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                ViewModelProvider.Factory factory = ViewModelFactories.createViewModelFactory(ViewModelOwners.defaultFactory(owner), composer2);
                CreationExtras extras = ViewModelOwners.defaultCreationExtras(owner);
                viewModel = (MfaViewModel) ViewModelKt.viewModel(Reflection.getOrCreateKotlinClass(MfaViewModel.class), owner, null, factory, extras, composer2, 0, 0);
                flags = dirty & ~0x380;
            }
            composer2.endDefaults();

            State uiState = StateCollectors.collectAsState(viewModel.uiState, composer2);
            Boolean adminKey = admin;
            boolean changedVm = composer2.changedInstance(viewModel);
            int adminFlags = flags & 0x70;
            // adminFlags == 32 means admin changed, which forces a new admin effect.
            boolean invalidAdmin = changedVm | (adminFlags == 32);
            Object cachedAdmin = composer2.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (invalidAdmin || cachedAdmin == empty) {
                // launchedEffect restarts this effect whenever admin differs from its last key, so
                // the view model hears about each change.
                cachedAdmin = new AdminFlagEffect(viewModel, admin, null);
                composer2.updateRememberedValue(cachedAdmin);
            }
            RuntimeHelpers.launchedEffect(composer2, (Action2) cachedAdmin, adminKey);

            Boolean completed = ((MfaUiState) uiState.getValue()).completed;
            boolean invalidCompletion = composer2.changed(uiState) | ((flags & 0xe) == 4);
            Object cachedCompletion = composer2.rememberedValue();
            if (invalidCompletion || cachedCompletion == empty) {
                cachedCompletion = new CompletionEffect(onBack, uiState, null, (byte) 1);
                composer2.updateRememberedValue(cachedCompletion);
            }
            RuntimeHelpers.launchedEffect(composer2, (Action2) cachedCompletion, completed);

            MfaStatus status = ((MfaUiState) uiState.getValue()).status;
            boolean standaloneReady;
            // No status gives false. Not allowed gives true only for a non-admin without replace.
            // Allowed but not enabled gives false for admins, trusted without kept codes, and true
            // with kept codes. Enabled gives true. Example: allowed, not enabled, non-admin, no
            // kept codes and trusted gives true.
            if (status != null) {
                if (!status.allowed) {
                    if (admin || status.replace) {
                        standaloneReady = false;
                    } else {
                        standaloneReady = true;
                    }
                } else if (!status.enabled) {
                    if (admin) {
                        standaloneReady = false;
                    } else if (!status.keptCodes) {
                        standaloneReady = status.trusted;
                    } else {
                        standaloneReady = true;
                    }
                } else {
                    standaloneReady = true;
                }
            } else {
                standaloneReady = false;
            }

            // Recovery codes, a setup step or a trust failure force the full screen even when
            // standalone is ready.
            boolean hasOverlay = !(((MfaUiState) uiState.getValue()).recoveryCodes == null
                    && ((MfaUiState) uiState.getValue()).setup == null
                    && !((MfaUiState) uiState.getValue()).trustFailed);

            // The two outcomes use different replace group keys, so switching between them
            // discards the other's slots.
            if (standaloneReady && !hasOverlay) {
                composer2.startReplaceGroup(701114204);
                standalone.invoke(composer2, Integer.valueOf(6));
                composer2.endReplaceGroup();
            } else {
                composer2.startReplaceGroup(701146878);
                // admin's bits stay in slot 1, onBack's bits move to slot 2, and 0x1000 marks the
                // viewModel slot for instance comparison.
                MfaScreenWithAction((MfaUiState) uiState.getValue(), admin, onBack, viewModel, composer2,
                        adminFlags | flags << 6 & 0x380 | 0x1000);
                composer2.endReplaceGroup();
            }
        } else {
            composer2.skipToGroupEnd();
            viewModel = configViewModel;
        }
        ScopeUpdateScope endCallback = composer2.endRestartGroup();

        if (endCallback != null) {
            // The restart lambda receives the resolved view model rather than configViewModel when
            // the body ran.
            endCallback.updateScope(new RouterRestart(onBack, admin, viewModel, standalone, changed, defaults));
        }
    }

    /**
     * Wraps packageName with each OrdinalEnum entry's ordinal into an EntryRef, in entry order, in
     * a list local to this call.
     */
    public static final void registerEnumValues(DescriptorScope scope, QualifiedName packageName) {
        EnumEntriesList entries = OrdinalEnum.ENTRIES;
        ArrayList destination = new ArrayList<>(CollectionSizes.sizeOrDefault(entries, 10));
        WrappedIterator iterator = new WrappedIterator(entries, (byte) 0);

        while (iterator.hasNext()) {
            OrdinalEnum entry = (OrdinalEnum) iterator.next();
            destination.add(new EntryRef(packageName, entry.ordinal()));
        }
    }

    /**
     * Shows the replace heading with no body note and content built from poolSize and onReplace.
     */
    public static final void MfaReplaceSection(int poolSize, Action0 onReplace, Composer composer, int changed) {
        Composer composer2 = composer;
        composer2.startRestartGroup(302501999);

        // Two parameters, so the skip test masks 0x13 and compares with 18 (2 + 16).
        int flags = (composer2.changed(poolSize) ? 4 : 2) | changed | (composer2.changedInstance(onReplace) ? 32 : 16);
        if (composer2.shouldExecute((flags & 0x13) != 18, flags & 1)) {
            // 432 marks both the null note and the content lambda as static for the callee.
            MfaSections.MfaHeadingNote(R.string.mfa_replace, null,
                    SharedHelpers.composableLambda(535769984, new ReplaceContent((byte) 1, poolSize, onReplace), composer2), composer2, 432);
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endCallback = composer2.endRestartGroup();

        if (endCallback != null) {
            endCallback.updateScope(new ReplaceRestart(poolSize, onReplace, changed, (byte) 2));
        }
    }

    /**
     * True when data begins with every byte of prefix; a null prefix or data shorter than prefix
     * gives false, and an empty prefix gives true.
     */
    public static boolean startsWithBytes(byte[] data, byte[] prefix) {
        if (prefix == null || data.length < prefix.length) return false;

        int i = 0;

        while (i < prefix.length) {
            // Returns at the first differing byte, so only the leading prefix.length bytes of data
            // are read.
            if (data[i] != prefix[i]) return false;
            else i++;
        }

        return true;
    }

    /**
     * Renders one schedule entry inside a card, remembering whether its menu is expanded, and
     * hands the entry, the three callbacks and the enabled label to the card content.
     */
    public static final void ScheduleItem(ScheduleEntry projection, Action2 onToggle, Action1 onEdit, Action1 onDelete, Composer composer, int changed) {
        Composer composer2 = composer;
        composer2.startRestartGroup(295540376);

        // Four parameters, so the skip test below masks 0x493 and compares with 1170, every slot
        // reading same.
        int dirty = changed | (composer2.changed(projection) ? 4 : 2) | (composer2.changedInstance(onToggle) ? 32 : 16)
                | (composer2.changedInstance(onEdit) ? 256 : 128) | (composer2.changedInstance(onDelete) ? 2048 : 1024);

        if (composer2.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            // The label is resolved from resources during composition, so it follows the current
            // locale.
            String enabledLabel = Strings2.get(composer2, R.string.schedule_enabled);
            Object cachedMenu = composer2.rememberedValue();
            // First composition creates a collapsed menu state; later compositions reuse it.
            if (cachedMenu == ComposerConstants.EMPTY) {
                cachedMenu = StateFactory.mutableStateOf(Boolean.FALSE);
                composer2.updateRememberedValue(cachedMenu);
            }
            MutableState menuExpanded = (MutableState) cachedMenu;

            HeroSurfaces.card(androidx.compose.foundation.layout.b.c(ModifierCompanion.INSTANCE, 1.0F), null, null, null, null,
                    SharedHelpers.composableLambda(597130726,
                            new ScheduleItemContent(projection, onToggle, enabledLabel, menuExpanded, onEdit, onDelete), composer2),
                    composer2, 196614, 30);
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endCallback = composer2.endRestartGroup();

        if (endCallback != null) {
            endCallback.updateScope(new ScheduleItemRestart(projection, onToggle, onEdit, onDelete, changed, (byte) 7));
        }
    }

    /**
     * Resolves the Java class behind type and returns its reflected class; when no class is found,
     * the failure message includes type's description.
     */
    public static final KClassImplRef getDeclaringKotlinClass(DeclaredClass type) {
        Class it = ClassLookup.javaClassOf(type);
        KClassImplRef kClass = (KClassImplRef) (it != null ? ReflectionAccess.FACTORY.classOf(it) : null);
        if (kClass != null) {
            return kClass;
        }
        Assertions.failWithValue(type.describe(), "Type parameter container is not resolved: ");
        return null;
    }

    /**
     * Lists schedules in a scaffold with a top bar and an add button, and opens the editor dialog
     * while showAdd is true, passing the schedule whose id is in editingId, or null when that id
     * is null or not among the entries.
     */
    public static final void SchedulesScreen(SchedulesState state, Action2 onToggle, Action1 onEdit, Action1 onDelete, Action0 onAdd, androidx.compose.ui.Modifier modifier, Composer composer, int changed) {
        state.getClass();
        onToggle.getClass();
        onEdit.getClass();
        onDelete.getClass();
        onAdd.getClass();

        Composer composer2 = composer;
        composer2.startRestartGroup(-543575232);

        int tmpFlags;
        if ((changed & 6) == 0) {
            tmpFlags = (composer2.changed(state) ? 4 : 2) | changed;
        } else {
            tmpFlags = changed;
        }
        if ((changed & 0x30) == 0) {
            tmpFlags |= composer2.changedInstance(onToggle) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            tmpFlags |= composer2.changedInstance(onEdit) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            tmpFlags |= composer2.changedInstance(onDelete) ? 2048 : 1024;
        }
        // onAdd's bits go in slot 4 (0xe000), and 0x30000 marks modifier's slot as static.
        int dirty = ((changed & 0x6000) == 0 ? tmpFlags | (composer2.changedInstance(onAdd) ? 16384 : 8192) : tmpFlags) | 0x30000;
        androidx.compose.ui.Modifier modifier1;
        // 0x12493 covers bit 0 and the low two bits of all six slots; 74898 means every slot reads
        // same.
        if (composer2.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            Object[] noInputs = new Object[0];
            Object cachedEditingInit = composer2.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (cachedEditingInit == empty) {
                cachedEditingInit = new SaveableInit((byte) 22);
                composer2.updateRememberedValue(cachedEditingInit);
            }
            // rememberSaveable keeps the editing id across configuration changes and state
            // restoration; the initializer objects sit in plain remembered slots.
            MutableState editingId = (MutableState) StateCollectors.rememberSaveable(noInputs, (Action0) cachedEditingInit, composer2, 48);

            Object[] noInputs2 = new Object[0];
            Object cachedShowInit = composer2.rememberedValue();
            if (cachedShowInit == empty) {
                cachedShowInit = new SaveableInit((byte) 23);
                composer2.updateRememberedValue(cachedShowInit);
            }
            MutableState showAdd = (MutableState) StateCollectors.rememberSaveable(noInputs2, (Action0) cachedShowInit, composer2, 48);

            Number id = (Long) editingId.getValue();
            Schedule editingSchedule;

            // Finds the first entry whose schedule id matches; no match yields null, the same as
            // having no editing id.
            if (id != null) {
                long num = id.longValue();
                Iterator iterator = state.entries.iterator();
                Object found;
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                } while (((ScheduleEntry) found).schedule.id != num);

                ScheduleEntry entry = (ScheduleEntry) found;
                editingSchedule = entry != null ? entry.schedule : null;
            } else {
                editingSchedule = null;
            }

            androidx.compose.ui.Modifier modifier2 = TestTagKt.testTag(androidx.compose.foundation.layout.b.c, "netcage_schedules_screen");
            ComposableLambda topBar = SharedHelpers.composableLambda(2070806020, new SchedulesTopBar(onAdd, (byte) 4), composer2);
            ComposableLambda addButton = SharedHelpers.composableLambda(-814069625, new AddScheduleButton(editingId, showAdd, (byte) 1), composer2);
            ComposableLambda content = SharedHelpers.composableLambda(2032699727, new SchedulesListContent(state, onToggle, editingId, showAdd, onEdit), composer2);

            // The scaffold receives the tagged modifier, top bar, add button and list content
            // lambdas.
            ScaffoldComposables.scaffold(modifier2, topBar, null, null, addButton, 0, 0L, 0L, null, content, composer2, 805330992, 492);

            // Shown and hidden use different replace group keys, so the dialog's remembered
            // callbacks exist only while it is shown.
            if ((Boolean) showAdd.getValue()) {
                composer2.startReplaceGroup(-1620503718);
                boolean adminUnlocked = state.adminUnlocked;
                List adviceList = state.advice;
                List schedules = state.schedules;

                boolean changedShow = composer2.changed(showAdd);
                Object cachedDismiss = composer2.rememberedValue();
                // The dismiss action is rebuilt only when the showAdd state object changes.
                if (changedShow || cachedDismiss == empty) {
                    cachedDismiss = new DismissAction(showAdd, (byte) 9);
                    composer2.updateRememberedValue(cachedDismiss);
                }
                Action0 dismiss = (Action0) cachedDismiss;

                // (dirty & 0x1c00) == 2048 means onDelete changed, which forces a new save action.
                boolean invalidSave = composer2.changed(showAdd) | ((dirty & 0x1c00) == 2048);
                Object cachedSave = composer2.rememberedValue();
                if (invalidSave || cachedSave == empty) {
                    cachedSave = new SaveAction(onDelete, showAdd, (byte) 2);
                    composer2.updateRememberedValue(cachedSave);
                }

                ScheduleDialogs.editorDialog(editingSchedule, adminUnlocked, adviceList, schedules, dismiss, (Action1) cachedSave, composer2, 0);
                composer2.endReplaceGroup();
            } else {
                composer2.startReplaceGroup(-1620157758);
                composer2.endReplaceGroup();
            }

            // The restart lambda receives the default modifier when the body ran and the caller's
            // modifier when it was skipped.
            modifier1 = ModifierCompanion.INSTANCE;
        } else {
            composer2.skipToGroupEnd();
            modifier1 = modifier;
        }

        ScopeUpdateScope endCallback = composer2.endRestartGroup();
        if (endCallback != null) {
            endCallback.updateScope(new SchedulesRestart(state, onToggle, onEdit, onDelete, onAdd, modifier1, changed));
        }
    }

    /**
     * Computes a transport checksum that starts from a pseudo-header sum of source and destination
     * addresses, protocol and packet length, then continues over packet itself through
     * onesComplementChecksum.
     */
    public static int computeCombinedChecksum(byte[] srcIp, byte[] dstIp, int protocol, byte[] packet) {
        long sum = 0;
        // Addresses are summed as 16-bit big-endian words; 4- and 16-byte addresses leave no odd
        // byte.
        for (int i = 0; i + 1 < srcIp.length; i += 2) {
            sum += (long)(((srcIp[i] & 0xFF) << 8) | (srcIp[i + 1] & 0xFF));
        }
        for (int i = 0; i + 1 < dstIp.length; i += 2) {
            sum += (long)(((dstIp[i] & 0xFF) << 8) | (dstIp[i + 1] & 0xFF));
        }
        sum += protocol;
        // The length counted is the whole packet array, header of the transport included.
        sum += packet.length;
        // Folding keeps the seed within 16 bits before it is passed on as an int: 0x1_2345 becomes
        // 0x2346.
        while (sum > 0xFFFF) {
            sum = (sum & 0xFFFF) + (sum >> 16);
        }
        return onesComplementChecksum(packet, (int) sum);
    }

    /**
     * Resolves SchedulesViewModel from the current store owner unless a valid instance was passed,
     * collects its state, and passes bound references to setEnabled, delete and save into
     * SchedulesScreen along with onAdd.
     */
    public static final void SchedulesRoute(Action0 onAdd, SchedulesViewModel scope, Composer composer, int changed) {
        onAdd.getClass();
        Composer composer2 = composer;
        composer2.startRestartGroup(38547881);

        // 0x10 marks the view model slot as same, since it is resolved below.
        int tmpFlags = (composer2.changedInstance(onAdd) ? 4 : 2) | changed | 0x10;
        SchedulesViewModel vm;

        if (composer2.shouldExecute((tmpFlags & 0x13) != 18, tmpFlags & 1)) {
            composer2.startDefaults();
            int flags;
            if ((changed & 1) != 0 && !composer2.getDefaultsInvalid()) {
                composer2.skipToGroupEnd();
                flags = tmpFlags & ~0x70;
                vm = scope;
            } else {
                ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer2, 6);

                if (owner == null) {
                    // Without a store owner no view model can be obtained, so composition fails
                    // here.
                    Assertions.throwIllegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                ViewModelProvider.Factory factory = ViewModelFactories.createViewModelFactory(ViewModelOwners.defaultFactory(owner), composer2);
                CreationExtras extras = ViewModelOwners.defaultCreationExtras(owner);
                vm = (SchedulesViewModel) ViewModelKt.viewModel(Reflection.getOrCreateKotlinClass(SchedulesViewModel.class), owner, null, factory, extras, composer2, 0, 0);
                flags = tmpFlags & ~0x70;
            }
            composer2.endDefaults();

            // Collecting the state makes this call recompose whenever the view model publishes a
            // new value.
            SchedulesState list = (SchedulesState) StateCollectors.collectAsState(vm.state, composer2).getValue();

            boolean changedVm = composer2.changedInstance(vm);
            Object cachedToggle = composer2.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (changedVm || cachedToggle == empty) {
                // Each reference is rebuilt only when vm changes, so SchedulesScreen receives the
                // same callback objects across recompositions.
                TwoArgFunctionRef toggle = new TwoArgFunctionRef(2, vm, SchedulesViewModel.class, "setEnabled", "setEnabled(JZ)V", 0, (byte) 12);
                composer2.updateRememberedValue(toggle);
                cachedToggle = toggle;
            }
            Action2 onToggle = (Action2) (CallableRef) cachedToggle;

            boolean changedVm2 = composer2.changedInstance(vm);
            Object cachedDelete = composer2.rememberedValue();
            if (changedVm2 || cachedDelete == empty) {
                OneArgFunctionRef delete = new OneArgFunctionRef(1, vm, SchedulesViewModel.class, "delete", "delete(J)V", 0, (byte) 4);
                composer2.updateRememberedValue(delete);
                cachedDelete = delete;
            }
            Action1 onDelete = (Action1) (CallableRef) cachedDelete;

            boolean changedVm3 = composer2.changedInstance(vm);
            Object cachedSave = composer2.rememberedValue();
            if (changedVm3 || cachedSave == empty) {
                cachedSave = new OneArgFunctionRef(1, vm, SchedulesViewModel.class, "save",
                        "save(Lcom/lordalin/netcage/domain/model/Schedule;)V", 0, (byte) 5);
                composer2.updateRememberedValue(cachedSave);
            }

            // flags << 12 & 0xe000 moves onAdd's bits from slot 0 to slot 4, where onAdd sits in
            // SchedulesScreen.
            SchedulesScreen(list, onToggle, onDelete, (Action1) (CallableRef) cachedSave, onAdd, null, composer2, flags << 12 & 0xe000);
        } else {
            composer2.skipToGroupEnd();
            vm = scope;
        }

        ScopeUpdateScope endCallback = composer2.endRestartGroup();
        if (endCallback != null) {
            endCallback.updateScope(new SchedulesRouteRestart(onAdd, vm, changed, (byte) 0));
        }
    }

    /**
     * Same as createEnumDescriptor for TaggedEnum: names the model EnumNames.taggedName and lists
     * each entry's tag in entry order.
     */
    public static final EnumModel createEnumDescriptorOf(DescriptorScope scope) {
        QualifiedName name = EnumNames.taggedName;
        name.getClass();
        EnumEntriesList entries = TaggedEnum.ENTRIES;
        ArrayList entryFqNames = new ArrayList<>(CollectionSizes.sizeOrDefault(entries, 10));
        WrappedIterator iterator = new WrappedIterator(entries, (byte) 0);
        while (iterator.hasNext()) {
            entryFqNames.add(((TaggedEnum) iterator.next()).tag);
        }
        return new EnumModel(
                scope,
                name,
                entries,
                entryFqNames
        );
    }

    /**
     * Shows the setup step from state.setup with remembered code text and an image loader built
     * for the current context; a null setup returns early after closing the restart group.
     */
    public static final void MfaSetupSection(MfaUiState state, boolean admin, MfaViewModel viewModel, Composer composer, int changed) {
        Composer composer2 = composer;
        composer2.startRestartGroup(-88199595);

        int flags = changed | (composer2.changed(state) ? 4 : 2) | (composer2.changed(admin) ? 32 : 16)
                | (composer2.changedInstance(viewModel) ? 256 : 128);
        ScopeUpdateScope endCallback;
        MfaSectionRestart restart;

        if (composer2.shouldExecute((flags & 0x93) != 146, flags & 1)) {
            MfaSetupInfo setup = state.setup;
            if (setup == null) {
                // The restart group is closed on this path too, keeping the composer's groups
                // balanced.
                endCallback = composer2.endRestartGroup();
                if (endCallback != null) {
                    restart = new MfaSectionRestart(state, admin, viewModel, changed, (byte) 1);
                    endCallback.updateScope(restart);
                    return;
                }
                return;
            }
            // Code text is remembered before the loader slot, and this order must hold on every
            // composition.
            Object cachedCode = composer2.rememberedValue();
            Object empty = Composer.Companion.getEmpty();

            if (cachedCode == empty) {
                cachedCode = StateFactory.mutableStateOf("");
                composer2.updateRememberedValue(cachedCode);
            }
            MutableState code = (MutableState) cachedCode;
            Context context = (Context) composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            boolean changedContext = composer2.changed(context);
            Object cachedLoader = composer2.rememberedValue();
            // The loader is rebuilt only when the context changes; its component lists are empty
            // except for one decoder factory.
            if (changedContext || cachedLoader == empty) {
                IconLoaderBuilder builder = new IconLoaderBuilder(context);
                ArrayList interceptors = new ArrayList<>();
                ArrayList mappers = new ArrayList<>();
                ArrayList keyers = new ArrayList<>();
                ArrayList fetchers = new ArrayList<>();
                ArrayList decoders = new ArrayList<>();
                DecoderFactory decoderFactory = new DecoderFactory();
                decoders.add(new RegistryEntry(decoderFactory, (byte) 0));
                // Each list becomes an immutable copy before going into the components.
                builder.components = new LoaderComponents(ListUtils.immutableCopy(interceptors), ListUtils.immutableCopy(mappers),
                        ListUtils.immutableCopy(keyers), ListUtils.immutableCopy(fetchers), ListUtils.immutableCopy(decoders));
                cachedLoader = builder.build();
                composer2.updateRememberedValue(cachedLoader);
            }
            ImageLoader loader = (ImageLoader) cachedLoader;
            // The setup content lambda receives the setup data, loader, context, state, view
            // model, admin flag and code text.
            MfaSections.MfaHeadingNote(R.string.mfa_setup_heading, R.string.mfa_setup_instruction,
                    SharedHelpers.composableLambda(-396591130,
                            new MfaSectionContent(setup, loader, context, state, viewModel, admin, code), composer2),
                    composer2, 384);
        } else {
            composer2.skipToGroupEnd();
        }
        endCallback = composer2.endRestartGroup();
        if (endCallback == null) {
            return;
        }
        restart = new MfaSectionRestart(state, admin, viewModel, changed, (byte) 2);
        endCallback.updateScope(restart);
    }

    /**
     * Builds a raw IPv4 or IPv6 packet around transport with the given protocol number: a 20-byte
     * IPv4 header with its checksum filled in, or a 40-byte IPv6 header, which has no checksum
     * field.
     */
    public static byte[] buildIpPacket(IpHeader hdr, int transportProtocol, byte[] transport) {
        byte[] source = hdr.source;
        byte[] dest = hdr.destination;
        // the addresses are swapped: the original destination becomes the source
        if (hdr.version == 4) {
            // IPv4 total length counts header and payload: 28 transport bytes give 48.
            int totalLen = transport.length + 20;
            byte[] bArr = new byte[totalLen];
            bArr[0] = 69;
            // Total length goes at offset 2 and the protocol at offset 9; the addresses fill
            // offsets 12 and 16.
            writeShort(bArr, 2, totalLen);
            bArr[8] = 64;
            bArr[9] = (byte) transportProtocol;
            ArrayUtils.copyInto(dest, bArr, 12, 0, 0, 12);
            ArrayUtils.copyInto(source, bArr, 16, 0, 0, 12);
            // The checksum covers only the 20 header bytes and is computed while its own field is
            // still zero.
            writeShort(bArr, 10, onesComplementChecksum(ArrayUtils.copyOfRange(bArr, 0, 20), 0));
            // The transport payload follows the 20-byte header.
            ArrayUtils.copyInto(transport, bArr, 20, 0, 0, 12);
            return bArr;
        }
        byte[] bArr = new byte[transport.length + 40];
        bArr[0] = 96;
        // The IPv6 length field at offset 4 counts only the payload, leaving out the 40 header
        // bytes.
        writeShort(bArr, 4, transport.length);
        bArr[6] = (byte) transportProtocol;
        bArr[7] = 64;
        // Addresses go at offsets 8 and 24, each 16 bytes, and the payload starts at 40.
        ArrayUtils.copyInto(dest, bArr, 8, 0, 0, 12);
        ArrayUtils.copyInto(source, bArr, 24, 0, 0, 12);
        ArrayUtils.copyInto(transport, bArr, 40, 0, 0, 12);
        return bArr;
    }

    /**
     * Shows the code entry form under the admin or normal challenge heading, with a remembered
     * submitting flag shared with the content.
     */
    public static final void MfaCodeEntrySection(MfaUiState state, boolean admin, MfaViewModel viewModel, Composer composer, int changed) {
        Composer composer2 = composer;
        composer2.startRestartGroup(-934834111);

        int dirty = (composer2.changed(state) ? 4 : 2) | changed | (composer2.changed(admin) ? 32 : 16)
                | (composer2.changedInstance(viewModel) ? 256 : 128);
        if (composer2.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            Object cachedSubmitting = composer2.rememberedValue();
            if (cachedSubmitting == ComposerConstants.EMPTY) {
                cachedSubmitting = StateFactory.mutableStateOf(Boolean.FALSE);
                composer2.updateRememberedValue(cachedSubmitting);
            }
            MutableState submitting = (MutableState) cachedSubmitting;
            // 432 marks the null note and the content lambda as static for the callee.
            MfaSections.MfaHeadingNote(admin ? R.string.mfa_admin_challenge_heading : R.string.mfa_challenge_heading, null,
                    SharedHelpers.composableLambda(163596432, new CodeEntryContent(state, viewModel, submitting, (byte) 3), composer2),
                    composer2, 432);
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endCallback = composer2.endRestartGroup();
        if (endCallback != null) {
            endCallback.updateScope(new MfaSectionRestart(state, admin, viewModel, changed, (byte) 4));
        }
    }

    /**
     * Scores each candidate and keeps the best, returning currentValue when there are no
     * candidates. With comparingToMin true a larger score replaces the current best; with false a
     * score that is not larger does. Scores 3, 7, 5 give 7 for true and 3 for false.
     */
    public static final float pickBestValue(ScoreFunction scoring, boolean comparingToMin, Candidate[] segmentStartList, float currentValue) {
        float bestVal = Float.NaN;
        for (Candidate ssl : segmentStartList) {
            float val = scoring.score(ssl);
            // A NaN best is replaced by the next score, so a NaN result survives only when the
            // last score is NaN.
            if (Float.isNaN(bestVal) || (comparingToMin == (val > bestVal))) {
                bestVal = val;
            }
        }
        // Empty input, or a NaN outcome, falls back to currentValue.
        if (Float.isNaN(bestVal)) {
            return currentValue;
        }
        return bestVal;
    }

    public static final ProjectionKind toVarianceKind(VarianceKind variance) {
        // Maps variance by ordinal: 0 to INVARIANT, 1 to IN and 2 to OUT.
        switch (variance.ordinal()) {
            case 0:
                return ProjectionKind.INVARIANT;
            case 1:
                return ProjectionKind.IN;
            case 2:
                return ProjectionKind.OUT;
        }
        bt2.c();
        return null;
    }

    /**
     * Converts a protobuf any-value into the matching attribute value, testing fields in a fixed
     * order and using the first non-null one: string, integer, double, boolean, bytes, key-value
     * list, array. With none set it reports an unrecognized type.
     */
    public static AttributeValue toAnyValue(AnyValueProto value) {
        String stringValue = value.stringValue;
        if (stringValue != null) {
            return new CompositeValue(stringValue, (byte) 2);
        }
        Long intValue = value.intValue;
        if (intValue != null) {
            long longValue = intValue;
            return new IntegerValue(longValue);
        }
        Double doubleValue = value.doubleValue;
        if (doubleValue != null) {
            double doubleValue1 = doubleValue;
            return new FloatValue(doubleValue1);
        }
        Boolean boolValue = value.boolValue;
        if (boolValue != null) {
            boolean booleanValue = boolValue;
            return new BoolValue(booleanValue);
        }
        ByteStringRef bytesValue = value.bytesValue;
        if (bytesValue != null) {
            byte[] arrayValue = bytesValue.toByteArray();
            // The bytes are copied again, so the result does not share the array toByteArray
            // returned.
            return new ByteArrayValue(Arrays.copyOf(arrayValue, arrayValue.length));
        }
        KeyValueListProto kvlistValue = value.kvlistValue;
        if (kvlistValue != null) {
            // Collectors.toMap throws IllegalStateException on a duplicate key, so a key repeated
            // in the list fails here.
            Map map = (Map) kvlistValue.values.stream().collect(Collectors.toMap(new ProtoMappers((byte) 14), new ProtoMappers((byte) 15)));
            Objects.requireNonNull(map, "value must not be null");
            // Each map entry becomes a key-value pair in a typed array.
            KeyValuePair[] pairs = (KeyValuePair[]) map.entrySet().stream().map(new ProtoMappers((byte) 12)).toArray(new PairArrayFactory());
            Objects.requireNonNull(pairs, "value must not be null");
            ArrayList arrayList = new ArrayList<>(pairs.length);
            arrayList.addAll(Arrays.asList(pairs));
            // The pair list is wrapped unmodifiable, so holders of the value cannot change it.
            return new CompositeValue(Collections.unmodifiableList(arrayList), (byte) 0);
        }
        ArrayValueProto arrayValue = value.arrayValue;
        if (arrayValue != null) {
            // Each element is converted by the same kind of mapper and the list is wrapped
            // unmodifiable.
            List listValue = (List) arrayValue.values.stream().map(new ProtoMappers((byte) 16)).collect(Collectors.toList());
            return new CompositeValue(Collections.unmodifiableList(listValue), (byte) 1);
        }
        Assertions.illegalArgument("Unrecognized AnyValue type");
        return null;
    }

    /**
     * Writes one trie node for the sorted byte strings in ws from sz0 up to numStrings, which
     * share their first valueOffset bytes, as ints into sink, with child nodes in a footer
     * appended after the node. indexes holds each string's result value, and bytesWritten is the
     * int position where sink's content will begin in the final output, so child positions can be
     * counted from there.
     */
    public static void writeTrieNode(long bytesWritten, ByteSink sink, int valueOffset, ArrayList ws, int sz0, int numStrings, ArrayList indexes) {
        // An empty range reaches the failure at the end.
        if (sz0 < numStrings) {
            for (int i = sz0; i < numStrings; i++) {
                // Every string in the range must be at least valueOffset bytes long.
                if (((ByteStringRef) ws.get(i)).size() < valueOffset) {
                    Assertions.illegalArgument("Failed requirement.");
                    return;
                }
            }

            ByteStringRef w0 = (ByteStringRef) ws.get(sz0);
            ByteStringRef wN = (ByteStringRef) ws.get(numStrings - 1);

            int firstIndex;
            // A string ending exactly at valueOffset is a prefix of the rest; its index becomes
            // the node's prefix value and it leaves the range. Otherwise -1 means no string ends
            // here.
            if (valueOffset == w0.size()) {
                firstIndex = ((Number) indexes.get(sz0)).intValue();
                sz0++;
                w0 = (ByteStringRef) ws.get(sz0);
            } else {
                firstIndex = -1;
            }

            // Sorted input means the first and last strings differ at valueOffset only when the
            // range branches there.
            if (w0.getByte(valueOffset) != wN.getByte(valueOffset)) {
                // select node: one branch per distinct byte at valueOffset
                int choiceCount = 1;
                // Counts distinct bytes at valueOffset by comparing neighbours: bytes a, a, b, c
                // give 3.
                for (int i = sz0 + 1; i < numStrings; i++) {
                    if (((ByteStringRef) ws.get(i - 1)).getByte(valueOffset) != ((ByteStringRef) ws.get(i)).getByte(valueOffset)) {
                        choiceCount++;
                    }
                }

                // The first child starts after this node's count and prefix ints plus one byte int
                // and one pointer int per choice: 3 choices put it 2 + 6 = 8 ints past the node's
                // start.
                long childBytesWritten = sink.size / 4L + bytesWritten + 2L + (choiceCount << 1);
                sink.writeInt(choiceCount);
                sink.writeInt(firstIndex);

                for (int i = sz0; i < numStrings; i++) {
                    byte v = ((ByteStringRef) ws.get(i)).getByte(valueOffset);
                    if (i == sz0 || v != ((ByteStringRef) ws.get(i - 1)).getByte(valueOffset)) {
                        // Each distinct byte is written once, masked to 0..255.
                        sink.writeInt(v & 0xff);
                    }
                }

                ByteSink footerBuffer = new ByteSink();
                int rangeEnd;
                // Splits the range into runs of strings sharing the byte at valueOffset.
                for (; sz0 < numStrings; sz0 = rangeEnd) {
                    byte v = ((ByteStringRef) ws.get(sz0)).getByte(valueOffset);
                    int next = rangeEnd = sz0 + 1;
                    while (true) {
                        if (rangeEnd >= numStrings) {
                            rangeEnd = numStrings;
                            break;
                        }
                        if (v != ((ByteStringRef) ws.get(rangeEnd)).getByte(valueOffset)) {
                            break;
                        }
                        rangeEnd++;
                    }

                    // A run of one string that ends right after this byte is a leaf, written as
                    // its index; any other run gets a negative int pointing at a child node in the
                    // footer.
                    if (next == rangeEnd && valueOffset + 1 == ((ByteStringRef) ws.get(sz0)).size()) {
                        sink.writeInt(((Number) indexes.get(sz0)).intValue());
                    } else {
                        sink.writeInt((int) (footerBuffer.size / 4L + childBytesWritten) * -1);
                        // The child is built into the footer at the next byte, counting its own
                        // position from childBytesWritten.
                        writeTrieNode(childBytesWritten, footerBuffer, valueOffset + 1, ws, sz0, rangeEnd, indexes);
                    }
                }
                // Children follow the node itself, which is why their positions were counted past
                // it.
                sink.writeAll(footerBuffer);
                return;
            }

            // scan node: bytes shared by every string in the range
            int min = Math.min(w0.size(), wN.size());
            // Comparing only the first and last strings is enough because the range is sorted, so
            // every string between them shares these bytes.
            int scanByteCount = 0;
            for (int i = valueOffset; i < min && w0.getByte(i) == wN.getByte(i); i++) {
                scanByteCount++;
            }

            // The child follows the count, prefix value, scanned bytes and one pointer int: 3
            // scanned bytes put it 2 + 3 + 1 = 6 ints past the node's start.
            long childPos = sink.size / 4L + bytesWritten + 2L + scanByteCount + 1L;
            // The scan length is written negated, while a select node writes a positive count,
            // which tells the two node kinds apart.
            sink.writeInt(-scanByteCount);
            sink.writeInt(firstIndex);

            int scanEnd = valueOffset + scanByteCount;
            for (; valueOffset < scanEnd; valueOffset++) {
                sink.writeInt(w0.getByte(valueOffset) & 0xff);
            }

            // A single remaining string must end exactly after the scanned bytes and becomes a
            // leaf index.
            if (sz0 + 1 == numStrings) {
                if (scanEnd == ((ByteStringRef) ws.get(sz0)).size()) {
                    sink.writeInt(((Number) indexes.get(sz0)).intValue());
                    return;
                }
                Assertions.illegalState("Check failed.");
                return;
            }

            ByteSink footerBuffer = new ByteSink();
            // Only one child follows a scan node, placed at the start of the footer.
            sink.writeInt((int) (footerBuffer.size / 4L + childPos) * -1);
            writeTrieNode(childPos, footerBuffer, scanEnd, ws, sz0, numStrings, indexes);
            sink.writeAll(footerBuffer);
            return;
        }

        Assertions.illegalArgument("Failed requirement.");
    }

    /**
     * Rounds up to the next whole number, then truncates to int: 2.1 gives 3 and -2.5 gives -2.
     */
    public static final int ceilToInt(float value) {
        return (int) (float) Math.ceil(value);
    }

    /**
     * Returns the charset resolved from the response's Content-Type, or null when that header is
     * absent.
     */
    public static final Charset getCharset(HttpResponseRef response) {
        response.getClass();
        ContentTypeRef contentType = getContentType(response);
        if (contentType != null) {
            return CharsetResolver.charsetOf(contentType);
        }
        return null;
    }

    public static void clearInput(InputField field) {
        field.setValue(null);
    }

    /**
     * Picks the reflective accessor for the property's backing field by two tests, whether the
     * field is static and isGetter; instance properties that ReflectSupport reports as inline get
     * the boxed getter or setter built with the property's unbox method.
     */
    public static final CallerRef createFieldAccessor(PropertyRef property, boolean isGetter) {
        Field it = property.getProperty().javaField();
        if (Modifier.isStatic(it.getModifiers())) {
            if (isGetter) {
                return new FieldGetter(it, false, (byte) 2);
            } else {
                return new FieldSetter(it, false, false, (byte) 2);
            }
        } else if (isGetter) {
            return ReflectSupport.isInlineProperty(property)
                    ? new BoxedFieldGetter(it, ReflectSupport.unboxMethodOf(property.getProperty()))
                    : new FieldGetter(it, true, (byte) 0);
        } else {
            return ReflectSupport.isInlineProperty(property)
                    ? new BoxedFieldSetter(it, false, ReflectSupport.unboxMethodOf(property.getProperty()))
                    : new FieldSetter(it, false, true, (byte) 0);
        }
    }

    /**
     * Returns quietly for a static backing field; an instance field reaches the failure message
     * naming the field.
     */
    public static final void requireStaticProperty(PropertyImplRef property) {
        if (Modifier.isStatic(property.javaField().getModifiers())) return;

        Assertions.failWithValue(property.javaField(), "Only static properties are supported for now: ");
    }

    /**
     * Parses the Content-Length header as a base-10 long through NumberParsing; returns null when
     * the header is missing.
     */
    public static final Long getContentLength(HttpMessage message) {
        message.getClass();
        String it = message.getHeaders().get("Content-Length");
        if (it != null) {
            return NumberParsing.parseLongOrNull(10, it);
        } else {
            return null;
        }
    }

    /**
     * Parses the message's Content-Type header, or returns null when it is absent.
     */
    public static final ContentTypeRef getContentType(HeadersHolder message) {
        message.getClass();
        String it = message.headers().get("Content-Type");
        if (it != null) {
            ContentTypeRef companion = ContentTypeRef.COMPANION;
            return TagAndTypeHelpers.parseContentType(it);
        } else {
            return null;
        }
    }

    /**
     * Same Content-Type lookup for a request's headers.
     */
    public static final ContentTypeRef getContentTypeHeader(RequestHeadersHolder request) {
        request.getClass();
        String it = request.headers().get("Content-Type".length() == 0 ? null : "Content-Type");
        if (it != null) {
            ContentTypeRef companion = ContentTypeRef.COMPANION;
            return TagAndTypeHelpers.parseContentType(it);
        } else {
            return null;
        }
    }

    /**
     * Sets Content-Type to value's string form on the request's headers, replacing any earlier
     * value.
     */
    public static final void setContentType(RequestHeadersHolder request, ContentTypeRef value) {
        request.getClass();
        value.getClass();
        request.headers().set("Content-Type", value.toString());
    }

    /**
     * Widens an int[] element by element into a new long[], returns a long[] as the same instance,
     * and gives null for any other value, null included.
     */
    public static long[] toLongArray(Serializable value) {
        if (value instanceof int[]) {
            int[] ints = (int[]) value;
            long[] result = new long[ints.length];

            for (int i = 0; i < ints.length; i++) {
                result[i] = ints[i];
            }
            return result;
        } else if (value instanceof long[]) {
            return (long[]) value;
        } else {
            return null;
        }
    }

    /**
     * Throws thrown as is under a generic type; erasure makes the cast a no-op, so checked
     * exceptions leave without a throws clause or wrapping. The RuntimeException return type lets
     * callers write throw rethrowUnchecked(e) to end a path that must return a value.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
