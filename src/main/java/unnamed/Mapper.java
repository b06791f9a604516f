package unnamed;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.ComposeUiNode;

import com.lordalin.netcage.R;
import com.lordalin.netcage.service.CageActionReceiver;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public abstract class Mapper {
    /**
     * The four scale constants pair kd0 and jd0 with the factors -1 and 1; each is created once at
     * class initialization, and every reader gets that same object.
     */
    public static final kd0 NEG_SCALE_A = new kd0(-1.0F);

    public static final kd0 POS_SCALE_A = new kd0(1.0F);

    public static final jd0 NEG_SCALE_B = new jd0(-1.0F);

    public static final jd0 POS_SCALE_B = new jd0(1.0F);

    /**
     * ELEVATION_1 and the other blank finals below get their values in the static block, which
     * runs after the four scale fields because static initializers execute in textual order.
     */
    public static final d41 ELEVATION_1;

    public static final d41 ELEVATION_2;

    public static final d41 ELEVATION_3;

    public static final d41 ELEVATION_4;

    public static final d41 ELEVATION_5;

    public static final vr7 CORNER_SHAPE;

    public static final float DEFAULT_SIZE;

    public static final ss9 INSET_SHAPE;

    public static final bc5 SPACING_VALUE;

    public static final gh6 EMPTY_HOLDER;

    public static final gy7 INSETS_PROVIDER;

    public static final zx7 WEIGHT_VALUE;

    public static final c17 DEFAULT_PROVIDER;

    static {
        // Each ELEVATION constant is built the same way: first a content object from a byte
        // argument (i41 for the first two, r41 for the next two, s41 for the last), then a d41
        // that holds a fixed integer, false, and that content.
        i41 elevation1Content = new i41((byte) 3);
        ELEVATION_1 = new d41(1057213435, false, elevation1Content);
        i41 elevation2Content = new i41((byte) 16);
        ELEVATION_2 = new d41(1850885448, false, elevation2Content);
        r41 elevation3Content = new r41((byte) 19);
        ELEVATION_3 = new d41(-1648493204, false, elevation3Content);
        r41 elevation4Content = new r41((byte) 20);
        ELEVATION_4 = new d41(1888219340, false, elevation4Content);
        s41 elevation5Content = new s41((byte) 16);
        ELEVATION_5 = new d41(1532440597, false, elevation5Content);
        // None of the remaining constants depends on another. The only ordering need in this block
        // is that insetContent exists before INSET_SHAPE wraps it.
        CORNER_SHAPE = vr7.CornerLarge;
        DEFAULT_SIZE = 56.0F;
        pu1 insetContent = new pu1((byte) 15);
        INSET_SHAPE = new ss9(insetContent, (byte) 13);
        SPACING_VALUE = new bc5((byte) 22);
        EMPTY_HOLDER = new gh6();
        INSETS_PROVIDER = new gy7((byte) 1);
        WEIGHT_VALUE = new zx7();
        DEFAULT_PROVIDER = new c17((byte) 11);
    }

    /**
     * Each inject method overwrites one field of the receiver and nothing else. A null argument is
     * stored as given, and a later call replaces the earlier value.
     */
    public static void injectNotifications(CageActionReceiver receiver, NotificationHelper notifications) {
        receiver.notifications = notifications;
    }

    public static void injectPlanMutations(CageActionReceiver receiver, PlanMutations planMutations) {
        receiver.planMutations = planMutations;
    }

    public static void injectSettingsRepository(CageActionReceiver receiver, SettingsRepository settingsRepository) {
        receiver.settingsRepository = settingsRepository;
    }

    public static void injectTimeProvider(CageActionReceiver receiver, TimeProvider timeProvider) {
        receiver.timeProvider = timeProvider;
    }

    /**
     * Returns null when d29.l cannot find the class for the ClassId that toClassId builds from the
     * name. Otherwise the found class is converted through ix6.a.b, the same conversion this class
     * applies to array classes, Continuation and BlockedPublishersViewModel.
     */
    public static final z54 loadClassOrNull(
        final ClassLoader classLoader,
        final String className,
        final boolean kotlinClassesAreOnly
    ) {
        // Serves only as a null check: a null name fails here with NullPointerException before any
        // lookup. The bare getClass() calls later in this class play the same role.
        className.getClass();
        Class javaClass = d29.l(classLoader, toClassId(className), 0);
        if (javaClass != null) {
            // With the flag true, a class that is a key of tv6.b is returned exactly as found.
            // buildType passes true for protos that carry the z20.a[51] flag, and also whenever
            // its own capitalizeNames argument is true.
            if (!kotlinClassesAreOnly) {
                // swap the wrapper class for its primitive counterpart where one exists
                Class primitiveClass = (Class) tv6.b.get(javaClass);
                if (primitiveClass != null) {
                    javaClass = primitiveClass;
                }
            }
            return ix6.a.b(javaClass);
        }
        return null;
    }

    /**
     * Same as loadClassOrNull with the tv6.b replacement enabled. resolveArgumentValue passes
     * false directly and gets the same behavior.
     */
    public static z54 loadClass(
        final ClassLoader classLoader,
        final String className
    ) {
        return loadClassOrNull(classLoader, className, false);
    }

    /**
     * A type of exactly 1 selects field b; any other value selects field a. The chosen value comes
     * back unless n68.Z returns true for it, and a null field a also gives null. For example, type
     * 0 with a = "x" returns "x" when n68.Z("x") is false.
     */
    public static final String getTypeName(
        final fa0 packageName,
        final int type
    ) {
        packageName.getClass();
        if (type == 1) {
            String secondary = packageName.b;
            if (!n68.Z(secondary)) {
                return secondary;
            }
            return null;
        }
        String primary = packageName.a;
        if (primary != null && !n68.Z(primary)) {
            return primary;
        }
        return null;
    }

    /**
     * Uses the same selection rule as getTypeName, on an la0. Here both fields are checked for
     * null before n68.Z sees them.
     */
    public static final String getTypeNameOrNull(
        final la0 packageName,
        final int type
    ) {
        packageName.getClass();
        if (type == 1) {
            String secondary = packageName.b;
            if (secondary != null && !n68.Z(secondary)) {
                return secondary;
            }
            return null;
        }
        String primary = packageName.a;
        if (primary != null && !n68.Z(primary)) {
            return primary;
        }
        return null;
    }

    /**
     * Builds one uu8 projection per ht8 in the order of substitutors, then rebuilds the type with
     * that list through c68.n. The list therefore has to line up position by position with the
     * type's own argument list. approximateBounds supplies lists built in exactly that order.
     */
    public static final uc4 substituteArguments(
        final uc4 type,
        final ArrayList<ht8> substitutors
    ) {
        uu8 uu8Value;

        // The size results are discarded. These calls only make a null argument list, or a null
        // substitutors list, fail at this point.
        type.A().size();
        substitutors.size();

        final ArrayList<uu8> substitutionArguments = new ArrayList<>(
            p01.i0(substitutors, 10)
        );

        for (final ht8 substitutor : substitutors) {
            substitutor.getClass();
            uc4 inSubtype = substitutor.c;
            uc4 outSubType = substitutor.b;
            lu8 typeVersion = substitutor.a;

            wc4.a.b(outSubType, inSubtype);

            // When the out and in types match, or the parameter is IN_VARIANCE, the out type is
            // used unprojected. For an IN_VARIANCE parameter this means only the out type is ever
            // kept.
            if (
                sw3.P(outSubType, inSubtype) ||
                typeVersion.k() == r39.IN_VARIANCE
            ) {
                uu8Value = new uu8(outSubType);
            } else if (
                za4.F(outSubType) &&
                typeVersion.k() != r39.IN_VARIANCE
            ) {
                // Reached only for parameters that are not IN_VARIANCE, since those took the first
                // branch. The in type is kept: an OUT_VARIANCE parameter yields an INVARIANT
                // projection, and an INVARIANT parameter yields OUT_VARIANCE.
                uu8Value =
                new uu8(
                    inSubtype,
                    typeVersion.k() == r39.OUT_VARIANCE ?
                    r39.INVARIANT :
                    r39.OUT_VARIANCE
                );
            } else {
                // A missing in type is reported through za4.a(140). The throw null that follows
                // raises NullPointerException if that call returns.
                if (inSubtype == null) {
                    za4.a(140);
                    throw null;
                }

                // When za4.y holds for the in type and its N() is true, the out type is kept
                // instead. Because IN_VARIANCE parameters never get this far, the result here is
                // always an IN_VARIANCE projection.
                if (
                    za4.y(inSubtype) &&
                    inSubtype.N()
                ) {
                    uu8Value =
                    new uu8(
                        outSubType,
                        typeVersion.k() == r39.IN_VARIANCE ?
                        r39.INVARIANT :
                        r39.IN_VARIANCE
                    );
                } else {
                    // Default case: the in type is kept, INVARIANT for an OUT_VARIANCE parameter
                    // and OUT_VARIANCE otherwise.
                    uu8Value =
                    new uu8(
                        inSubtype,
                        typeVersion.k() == r39.OUT_VARIANCE ?
                        r39.INVARIANT :
                        r39.OUT_VARIANCE
                    );
                }
            }

            substitutionArguments.add(uu8Value);
        }

        return c68.n(type, substitutionArguments, null, 6);
    }

    /**
     * Follows the Collection.toArray(T[]) contract but does not copy any elements. A too-short
     * array is replaced by a new one of the same component type and length size. A longer one gets
     * a null terminator at index size; for example, size 3 with a length-5 array sets array[3] =
     * null and returns the same array.
     */
    public static Object[] prepareTargetArray(int size, Object[] array) {
        if (array.length < size) {
            return (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        }
        if (array.length > size) {
            array[size] = null;
        }
        return array;
    }

    /**
     * Keeps the card background in step with the card view's flags, then recomputes the padding
     * around the content. The background is redrawn only when the elevation, the compat-padding
     * flag or the overlap flag actually changed.
     */
    public static void updateElevation(mh2 cardDelegate, float elevation) {
        w67 background = (w67) cardDelegate.b;
        ys0 cardView = (ys0) cardDelegate.c;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        // All three values are stored together before b(null) and invalidateSelf(), so the redraw
        // sees a consistent set. An unchanged call skips the redraw entirely.
        if (elevation != background.e || background.f != useCompatPadding || background.g != preventCornerOverlap) {
            background.e = elevation;
            background.f = useCompatPadding;
            background.g = preventCornerOverlap;
            background.b(null);
            background.invalidateSelf();
        }
        // Without compat padding, the shadow gets no extra room and the padding is cleared to zero
        // on all sides.
        if (!cardView.getUseCompatPadding()) {
            cardDelegate.Z(0, 0, 0, 0);
            return;
        }
        w67 currentBackground = (w67) cardDelegate.b;
        // The elevation is read back from the background. The update above has already set it, so
        // it equals the elevation argument.
        float maxElevation = currentBackground.e;
        float radius = currentBackground.a;
        boolean overlapPrevented = cardView.getPreventCornerOverlap();
        // 0.2928932188134524 is 1 - cos(45 degrees)
        int horizontalPadding = (int) Math.ceil(overlapPrevented
                ? (float) (radius * 0.2928932188134524 + maxElevation) : maxElevation);
        int verticalPadding = (int) Math.ceil(cardView.getPreventCornerOverlap()
                ? (float) (0.2928932188134524 * radius + maxElevation * 1.5F) : maxElevation * 1.5F);
        // Worked example with radius 8, elevation 4 and overlap prevention on: horizontal =
        // ceil(8*0.2929+4) = 7 and vertical = ceil(2.343+6) = 9. With overlap prevention off, the
        // results are 4 and 6. The values are passed as (horizontal, vertical, horizontal,
        // vertical).
        cardDelegate.Z(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    /**
     * Returns "" when the key is missing, when the value is an object or array, or when it is JSON
     * null. Any other primitive gives its content text, so {"n":5} read with key "n" yields "5".
     */
    public static final String getStringOrEmpty(
        final String key,
        final JsonObject post
    ) {
        Object element = post.get(key);
        final JsonPrimitive primitive =
        !(element instanceof JsonPrimitive) ?
        null : (JsonPrimitive)element;

        String content = null;
        // JsonNull is itself a JsonPrimitive whose content is the text "null". This test makes a
        // JSON null come out as "" rather than "null".
        if (primitive != null && !(primitive instanceof JsonNull)) {
            content = primitive.getContent();
        }
        return content != null ? content : "";
    }

    /**
     * Turns one stored annotation entry into a live Annotation instance. It resolves the
     * annotation class, resolves every argument value, then hands both to zr9.y.
     */
    public static final Annotation createAnnotation(
        final e94 entry,
        final ClassLoader classLoader
    ) {
        entry.getClass();
        final String className = entry.a;
        final Class annotationClass = d29.l(
            classLoader,
            toClassId(className),
            0
        );
        // An annotation class the loader cannot find is an error, never a null result. The qc4
        // message names the class.
        if (annotationClass == null) {
            throw new qc4("Annotation class not found: ".concat(className), 0);
        }

        final Map values = entry.b;
        // A LinkedHashMap keeps the arguments in the entry's own order. Each value is resolved
        // with its argument name, which resolveArgumentValue needs for array arguments.
        final Map arguments = new LinkedHashMap<>(ry4.M0(values.size()));
        for (Map.Entry pair : (Set<Map.Entry>) values.entrySet()) {
            Object key = pair.getKey();
            String argumentName = (String) pair.getKey();
            arguments.put(
                key,
                resolveArgumentValue(
                    (y94) pair.getValue(),
                    className,
                    argumentName,
                    classLoader
                )
            );
        }

        return
        (Annotation)
        zr9.y(
            annotationClass,
            arguments
        );
    }

    /**
     * Converts one stored argument into the Java value an annotation member holds. The argument
     * kind picks the branch: nested annotation, class literal with array dimensions, array, enum
     * entry, class by name, four plain wrapped values, or a q94 computed value. Any other kind
     * goes to bt2.c().
     */
    public static final Object resolveArgumentValue(
        final y94 argument,
        final String annotationClassName,
        final String argumentName,
        final ClassLoader classLoader
    ) {
        // Nested annotations recurse through createAnnotation with the same loader, so every depth
        // resolves against that one ClassLoader.
        if (argument instanceof f94) {
            return createAnnotation(
                ((f94)argument).a,
                classLoader
            );
        }

        // A class literal whose class cannot be loaded throws qc4 instead of returning null.
        if (argument instanceof g94) {
            final g94 value = (g94) argument;
            final String fqName = value.a;
            final z54 klass = loadClassOrNull(
                classLoader,
                fqName,
                false
            );

            if (klass == null) {
                throw new qc4("Unresolved class: ".concat(fqName), 0);
            }

            Class javaClass = ql1.I(klass);
            final int dimensions = value.b;
            // d29.e is applied once per dimension. A dimension count of 0 returns the class
            // itself; a count of 2 applies d29.e twice.
            for (int i = 0; i < dimensions; i++) {
                javaClass = d29.e(javaClass);
            }

            return javaClass;
        }

        // An array argument carries no element type of its own. The element type is taken from the
        // matching constructor parameter of the annotation class, so that class must load and must
        // be an annotation.
        if (argument instanceof h94) {
            z54 declaringClass = loadClassOrNull(
                classLoader,
                annotationClassName,
                false
            );

            if (declaringClass != null) {
                if (!ql1.I(declaringClass).isAnnotation()) {
                    declaringClass = null;
                }
                if (declaringClass != null) {
                    // The constructor used is whatever t01.Z0 returns from the annotation class's
                    // l(). When it returns null, this branch ends in the "No parameter" error.
                    final x54 constructor = (x54) t01.Z0((Iterable) declaringClass.l());
                    if (constructor != null) {
                        final Iterable parameters = constructor.getParameters();
                        if (parameters != null) {
                            // the parameter is used only when exactly one matches the name
                            Object match = null;
                            boolean found = false;
                            boolean unique = true;
                            for (Object candidate : parameters) {
                                if (!sw3.P(((yw6) candidate).getName(), argumentName)) {
                                    continue;
                                }
                                if (found) {
                                    unique = false;
                                    break;
                                }
                                found = true;
                                match = candidate;
                            }
                            // A duplicate name counts the same as a missing name: the parameter is
                            // null, and the code reaches the "No parameter" qc4.
                            final yw6 parameter = found && unique ? (yw6) match : null;
                            if (parameter != null) {
                                final q74 parameterType = parameter.v();
                                if (parameterType != null) {
                                    final m64 classifier = parameterType.A();
                                    final z54 arrayClass =
                                        classifier instanceof z54 ? (z54) classifier : null;
                                    if (arrayClass != null) {
                                        final Class javaClass = ql1.I(arrayClass);
                                        // A component type of z54 is replaced by Class.class, so
                                        // class-literal elements (which resolve to Class objects)
                                        // fit the array. Any other component type is used as
                                        // declared.
                                        final Class componentType =
                                            sw3.P(javaClass.getComponentType(), z54.class) ?
                                            Class.class :
                                            javaClass.getComponentType();
                                        final ArrayList elements = ((h94)argument).a;
                                        // Each element is resolved recursively with a null
                                        // argument name and stored at its index. The array length
                                        // equals the element count, so an empty argument gives an
                                        // empty array of the right component type.
                                        final Object array = Array.newInstance(componentType, elements.size());
                                        int index = 0;
                                        for (y94 element : (ArrayList<y94>) elements) {
                                            Array.set(
                                                array,
                                                index,
                                                resolveArgumentValue(element, annotationClassName, null, classLoader)
                                            );
                                            index++;
                                        }
                                        array.getClass();
                                        return array;
                                    }
                                    // Reports a parameter type whose classifier is not a z54. The
                                    // return null runs only if bt2.s returns.
                                    bt2.s(parameterType, "Array parameter type is not a class: ");
                                    return null;
                                }
                            }
                        }
                    }
                    // Reached when there is no constructor, no parameter list, no single parameter
                    // with the argument's name, or a parameter without a type.
                    throw new qc4(
                        "No parameter " +
                        argumentName +
                        " found in annotation constructor of " +
                        annotationClassName,
                        0
                    );
                }
            }
            // Reached both when the annotation class cannot be loaded and when it loads but is not
            // an annotation.
            throw new qc4("Not an annotation class: ".concat(annotationClassName), 0);
        }

        // An enum argument stores the enum class name and the entry name. The entry is looked up
        // by name among the class's getEnumConstants().
        if (argument instanceof m94) {
            final m94 enumValue = (m94) argument;
            final String enumEntryName =
                enumValue.b;
            final String enumClassName =
                enumValue.a;

            final Class enumClass =
            d29.l(
                classLoader,
                toClassId(enumClassName),
                0
            );

            if (enumClass == null) {
                throw new qc4("Unresolved enum class: ".concat(enumClassName), 0);
            }

            final Object[] enumConstants =
                enumClass.getEnumConstants();
            enumConstants.getClass();

            // the entry is used only when exactly one constant has the name
            Object match = null;
            boolean found = false;
            boolean unique = true;
            // An entry is accepted only if exactly one constant has the name. Both no match and a
            // repeated name end in the "Unresolved enum entry" qc4.
            for (Object constant : enumConstants) {
                constant.getClass();
                if (sw3.P(((Enum) constant).name(), enumEntryName)) {
                    if (found) {
                        unique = false;
                        break;
                    }
                    found = true;
                    match = constant;
                }
            }
            final Object enumEntry = found && unique ? match : null;

            if (enumEntry == null) {
                throw new qc4(
                    "Unresolved enum entry: " +
                    enumClassName +
                    "." +
                    enumEntryName,
                    0
                );
            }
            return enumEntry;
        }

        // Unlike the class-literal branch, this one resolves the name through toClassId and d29.l
        // only. It applies no tv6.b replacement and no array dimensions.
        if (argument instanceof p94) {
            final String classFqName =
                ((p94)argument).a;
            final Class javaClass =
                d29.l(
                    classLoader,
                    toClassId(classFqName),
                    0
                );

            if (javaClass == null) {
                throw new qc4("Unresolved class: ".concat(classFqName), 0);
            }

            return javaClass;
        }

        // The u94, x94, v94 and w94 kinds already hold their final value and return it unchanged.
        // q94 instead computes its value through a().
        if (argument instanceof u94) {
            return ((u94)argument).a;
        }

        if (argument instanceof x94) {
            return ((x94)argument).a;
        }

        if (argument instanceof v94) {
            return ((v94)argument).a;
        }

        if (argument instanceof w94) {
            return ((w94)argument).a;
        }

        if (argument instanceof q94) {
            return ((q94)argument).a();
        }

        // bt2.c() handles every argument kind not listed above. The return null runs only if that
        // call returns.
        bt2.c();
        return null;
    }

    /**
     * Splits a slash-separated class name into the package and class parts of a tw0. The package
     * part comes from n68.v0 over '/' with dots in place of slashes; the class part comes from
     * n68.s0 over '/'.
     */
    public static final tw0 toClassId(
        String jvmInternalName
    ) {
        jvmInternalName.getClass();

        // A leading '.' marks the name: it is stripped before splitting, and true is passed as the
        // tw0's third argument.
        final boolean isLocal =
            u68.K(jvmInternalName, ".", false);
        final String normalizedName =
            !isLocal ?
            jvmInternalName :
            jvmInternalName.substring(1);

        return new tw0(
            new yr2(
                Objects.requireNonNull(
                    n68.v0('/', normalizedName, "")
                    .replace('/', '.')
                )
            ),
            new yr2(
                n68.s0('/', normalizedName, normalizedName)
            ),
            isLocal
        );
    }

    /**
     * Turns a stored type description into a type object in three stages. It first builds the
     * argument list, then the classifier, then the sv7 itself. After that it optionally rewrites a
     * suspend function type and optionally wraps the result with a flexible upper bound.
     */
    public static final p1 buildType(
        final oa4 typeProto,
        final ClassLoader classLoader,
        final qu8 reader,
        final boolean capitalizeNames,
        final eu2 changeNullableTo
    ) {
        m64 descriptor;
        p1 expandedTypeDefault;
        List arguments;

        typeProto.getClass();
        reader.getClass();

        // The holder goes to each argument's yc1 before it has a value. It is filled with the sv7
        // below and replaced again for suspend types, so it always holds the latest result.
        final Ref.ObjectRef buildTypeResult = new Ref.ObjectRef();

        // Arguments are built from typeProto through the jm7, km2 and e02 sequence chain. Each is
        // mapped by a yc1 that shares the loader, the reader, changeNullableTo and the result
        // holder.
        arguments = jm7.j0(
            new e02(
                new km2(
                    jm7.f0(
                        typeProto,
                        xk.v
                    ),
                    xk.w,
                    hm7.a
                ),
                new yc1(
                    classLoader,
                    reader,
                    changeNullableTo,
                    buildTypeResult
                ),
                (byte)3
            )
        );

        final te2 type = typeProto.a();

        // The z20.a[51] flag, or a true capitalizeNames, makes loadClassOrNull skip the tv6.b
        // replacement for the classifier. buildTypeDefault passes true whenever its mask lacks bit
        // 4.
        final boolean selected =
           z20.y.S(typeProto, z20.a[51]) ||
           capitalizeNames;

        if (type instanceof aa4) {
            final String fqName = ((aa4) type).c;

            // For "kotlin/Array", the classifier is the array class of the first argument's type.
            // A projection with no type (a star) falls back to x28.a.
            if (sw3.P(fqName, "kotlin/Array")) {
                final q74 projectionType =
                    ((y74)t01.Y0(arguments)).b;

                final Class javaClass =
                    d29.e(
                        ql1.I(
                            fc2.F(
                                projectionType == null ?
                                x28.a :
                                projectionType
                            )
                        )
                    );

                descriptor = ix6.a.b(javaClass);
            } else {
                // A class name that cannot be loaded is an error here, unlike in loadClassOrNull
                // itself.
                descriptor = loadClassOrNull(
                    classLoader,
                    fqName,
                    selected
                );

                if (descriptor == null) {
                    throw new qc4("Class not found: ".concat(fqName), 0);
                }
            }
        } else if (type instanceof ba4) {
            // For a ba4, the classifier is an r74 built from the a() value of the ClassId that
            // toClassId makes from the stored name. No loading takes place.
            descriptor = new r74(
                toClassId(((ba4) type).c)
                    .a()
            );
        } else {
            if (!(type instanceof ca4)) {
                bt2.c();
                return null;
            }

            // A type parameter is looked up by id in the reader. If the reader has none, a za2
            // keeps the id so the type can still be built.
            final int parameterId = ((ca4) type).c;

            descriptor = reader.a(parameterId);

            if (descriptor == null) {
                descriptor = new za2(parameterId);
            }
        }

        // The same z20.a[51] flag also feeds the sv7's third constructor argument.
        final boolean isSuspend =
            z20.y.S(typeProto, z20.a[51]);

        final ih4 annotationsFactory =
            b91.w(
                yk4.PUBLICATION,
                new h3(
                    typeProto,
                    classLoader,
                    (byte)5
                )
            );

        // The outer type is built recursively with mask 12. Bit 4 set gives capitalizeNames false,
        // and bit 8 set drops changeNullableTo to null.
        final oa4 outerType = typeProto.d;
        if (outerType != null) {
            expandedTypeDefault = buildTypeDefault(
                outerType,
                classLoader,
                reader,
                null,
                12
            );
        } else {
            expandedTypeDefault = null;
        }

        final boolean isDefinitelyNotNullType =
            z20.A.S(typeProto, z20.a[53]);

        final te2 type2 = typeProto.a();
        final aa4 classType =
            !(type2 instanceof aa4) ?
            null : (aa4)type2;

        // True only when the classifier name is exactly "kotlin/Nothing". Any other kind of
        // classifier makes the comparison see null, so the result is false.
        final boolean isIntersectionWithNothing =
            sw3.P(
                classType != null ? classType.c : null,
                "kotlin/Nothing"
            );

        final boolean isSuspendFunction =
            z20.z.S(typeProto, z20.a[52]);

        final te2 type3 = typeProto.a();

        final aa4 mappedClassType =
            !(type3 instanceof aa4) ?
            null : (aa4)type3;

        v95 classDescriptor = null;
        if (mappedClassType != null) {
            final String fqName = mappedClassType.c;
            // classDescriptor is filled only for class names whose ClassId is a key of wz3.l.
            // Otherwise it stays null in the sv7.
            if (fqName != null && wz3.l.containsKey(toClassId(fqName))) {
                classDescriptor = dj0.c((z54) descriptor);
            }
        }

        buildTypeResult.element = new sv7(
           descriptor,
           arguments,
           isSuspend,
           annotationsFactory,
           expandedTypeDefault,
           isDefinitelyNotNullType,
           isIntersectionWithNothing,
           isSuspendFunction,
           classDescriptor,
           changeNullableTo
        );

        // The z20.a[52] flag asks for a suspend-function rewrite. The sv7 must have its i flag
        // set; if not, vo6.u reports it.
        if (z20.z.S(typeProto, z20.a[52])) {
            final Object built = buildTypeResult.element;
            if (built == null) {
                sw3.E0("result");
                throw null;
            }
            final sv7 suspendType = (sv7) built;
            final List typeArguments = suspendType.c;
            if (!suspendType.i) {
                vo6.u(suspendType, "Not a suspend function type: ");
                return null;
            }

            // the argument before the return type is the Continuation parameter
            final y74 continuationProjection =
                (y74) t01.y0(typeArguments.size() - 2, typeArguments);

            // The rewrite happens only if the second-to-last argument's classifier is Continuation
            // and that Continuation has a first type argument. The new argument list is t01.s0(2,
            // typeArguments) followed by that type argument, and the eighth sv7 value becomes
            // true.
            sv7 suspendAdjustedType = null;
            if (continuationProjection != null) {
                final q74 continuationType = continuationProjection.b;
                if (
                    continuationType != null &&
                    sw3.P(continuationType.A(), ix6.a.b(Continuation.class))
                ) {
                    final y74 returnTypeProjection = (y74) t01.a1(continuationType.z());
                    if (returnTypeProjection != null) {
                        final q74 returnType = returnTypeProjection.b;
                        if (returnType != null) {
                            final m64 classifier = suspendType.b;
                            final List parameterArguments = t01.s0(2, typeArguments);
                            final ArrayList adjustedArguments =
                                t01.O0(parameterArguments, fz4.p0(returnType));
                            suspendAdjustedType = new sv7(
                                classifier,
                                adjustedArguments,
                                suspendType.d,
                                suspendType.e,
                                suspendType.f,
                                suspendType.g,
                                suspendType.h,
                                true,
                                suspendType.j,
                                changeNullableTo
                            );
                        }
                    }
                }
            }

            // If any step of the rewrite fails, qc4 is thrown with the unrewritten type in its
            // message.
            if (suspendAdjustedType == null) {
                final StringBuilder message = new StringBuilder("Invalid suspend function type: ");
                final Object invalid = buildTypeResult.element;
                if (invalid == null) {
                    sw3.E0("result");
                    throw null;
                }
                throw new qc4(message.append((sv7) invalid).toString(), 0);
            }

            buildTypeResult.element = suspendAdjustedType;
        }

        // Only an upper bound tagged exactly "kotlin.jvm.PlatformType" produces a flexible type.
        // Any other tag, or none, returns the plain sv7.
        final ja4 flexibleUpperBound = typeProto.f;
        if (
            flexibleUpperBound != null &&
            sw3.P(
                flexibleUpperBound.b,
                "kotlin.jvm.PlatformType"
            )
        ) {
            final Object built = buildTypeResult.element;
            if (built == null) {
                sw3.E0("result");
                throw null;
            }
            final p1 result = (sv7) built;

            // The upper bound is built with mask 12, like the outer type. It therefore passes
            // neither capitalizeNames nor changeNullableTo.
            final p1 typeDefaults =
            buildTypeDefault(
                flexibleUpperBound.a,
                classLoader,
                reader,
                null,
                12
            );

            final ia4 definitelyNotNullKey = j54.c;
            definitelyNotNullKey.getClass();
            final boolean definitelyNotNull =
                ((j54) te2.W(typeProto.g, definitelyNotNullKey)).a;

            typeDefaults.getClass();
            // When the two bounds are equal, the lower one is returned alone, so no lm2 is
            // created. Otherwise lm2 pairs them with the flag read from typeProto.g under the
            // j54.c key.
            if (result.equals(typeDefaults)) {
                return result;
            }

            return
            new lm2(
                result,
                typeDefaults,
                definitelyNotNull,
                changeNullableTo
            );
        }

        final Object built = buildTypeResult.element;
        if (built == null) {
            sw3.E0("result");
            throw null;
        }
        return (sv7) built;
    }

    /**
     * Mask bit 4 clear means capitalizeNames is true, and bit 8 set replaces changeNullabilityTo
     * with null. Mask 12 gives false and null; mask 0 gives true and the passed value.
     */
    public static p1 buildTypeDefault(
        final oa4 typeProto,
        final ClassLoader classLoader,
        final qu8 reader,
        final eu2 changeNullabilityTo,
        int i
    ) {
        return
        buildType(
            typeProto,
            classLoader,
            reader,
            (i & 4) == 0,
            (i & 8) != 0 ?
            null :
            changeNullabilityTo
        );
    }

    /**
     * Maps ta4 by ordinal: 0 to INVARIANT, 1 to IN and 2 to OUT. Any other ordinal goes to
     * bt2.c().
     */
    public static final c84 toVariance(
        final ta4 variance
    ) {
        variance.getClass();

        switch (variance.ordinal()) {
            case 0: return c84.INVARIANT;
            case 1: return c84.IN;
            case 2: return c84.OUT;
            default:
                bt2.c();
                return null;
        }
    }

    /**
     * Ordinals 1 and 4 both map to PRIVATE, and ordinal 5 maps to null rather than an error.
     * Ordinals beyond 5 go to bt2.c().
     */
    public static final d84 toVisibility(
        final c79 mappedVisibility
    ) {
        mappedVisibility.getClass();

        switch (mappedVisibility.ordinal()) {
            case 0: return d84.INTERNAL;
            case 1: return d84.PRIVATE;
            case 2: return d84.PROTECTED;
            case 3: return d84.PUBLIC;
            case 4: return d84.PRIVATE;
            case 5: return null;
            default: bt2.c(); return null;
        }
    }

    /**
     * Names that do not start with '.' pass through n68.s0 twice, first with '/' and then with
     * '.', each step getting its own input as the third argument. Names starting with '.' go to
     * vo6.g instead.
     */
    public static final String toBinaryName(
        final String qualifiedName
    ) {
        if (!u68.K(qualifiedName, ".", false)) {
            final String simpleName = n68.s0('/', qualifiedName, qualifiedName);
            return n68.s0('.', simpleName, simpleName);
        }

        vo6.g("Local class is not supported: ".concat(qualifiedName));
        return null;
    }

    /**
     * Returns null when "two_step" is missing, primitive, JSON null or an array. Only a JSON
     * object becomes a TwoStepStatus.
     */
    public static final TwoStepStatus parseTwoStep(
        final JsonObject user
    ) {
        final Object payload = user.get("two_step");

        final JsonObject jsonObject =
            !(payload instanceof JsonObject) ?
            null : (JsonObject)payload;
        return
            jsonObject != null ?
            new TwoStepStatus(jsonObject) :
            null;
    }

    /**
     * Always throws IllegalArgumentException. For i of 1 or 2 the parameter is "companionObject",
     * for 3 it is "memberDescriptor", otherwise "propertyDescriptor"; each i also gets its own
     * method name. For example, i = 2 names companionObject of isMappedIntrinsicCompanionObject.
     */
    public static void throwNullArgument(int i) {
        final Object[] arg = new Object[3];
        if (i != 1 && i != 2) {
            if (i != 3) {
                arg[0] = "propertyDescriptor";
            } else {
                arg[0] = "memberDescriptor";
            }
        } else {
            arg[0] = "companionObject";
        }
        arg[1] = "kotlin/reflect/jvm/internal/impl/load/java/DescriptorsJvmAbiUtil";
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    arg[2] = "isPropertyWithBackingFieldInOuterClass";
                } else {
                    arg[2] = "hasJvmFieldAnnotation";
                }
            } else {
                arg[2] = "isMappedIntrinsicCompanionObject";
            }
        } else {
            arg[2] = "isClassCompanionObjectWithBackingFieldsInOuter";
        }
        final String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", arg);
        throw new IllegalArgumentException(message);
    }

    /**
     * Draws the blocked-entries list inside t47.h, with bottomContent in one slot, plus an error
     * dialog while an error message is held. The error holder is remembered across recompositions
     * and is shared by the list content and the dialog.
     */
    public static final void showSwitchList(
        List entries,
        final boolean isSuperAdmin,
        final Function1 onBlock,
        final Function0 bottomContent,
        Composer composer,
        int changed
    ) {
        final Composer w = composer;

        w.startRestartGroup(-296949522);

        int dirty;
        // Each parameter has its own bit slot in dirty: entries uses 2 and 4, isSuperAdmin 16 and
        // 32, onBlock 128 and 256, bottomContent 1024 and 2048. A slot is compared only when the
        // caller left it 0; for entries, bit 8 switches the check to changedInstance.
        if ((changed & 6) == 0) {
            dirty = ((
                (changed & 8) == 0 ?
                w.changed(entries) :
                w.changedInstance(entries)
            ) ?
            4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 0x30) == 0) {
            dirty |= w.changed(isSuperAdmin) ? 32 : 16;
        }

        if ((changed & 0x180) == 0) {
            dirty |= w.changedInstance(onBlock) ? 256 : 128;
        }

        if ((changed & 0xc00) == 0) {
            dirty |= w.changedInstance(bottomContent) ? 2048 : 1024;
        }

        // 0x493 is 1171. The result equals 1170 (2+16+128+1024) only when all four slots report
        // their lower value and bit 0 is clear, and only then may the body be skipped.
        final boolean canCommit =
            (dirty & 0x493) != 1170;

        if (
            w.shouldExecute(
                canCommit,
                dirty & 1
            )
        ) {

            Object rememberedValue =
                w.rememberedValue();
            final Object empty =
                z51.a;

            // On first composition the holder is created through j08.h(null) and stored. Later
            // recompositions get the same holder back, so a message set earlier survives.
            if (rememberedValue == empty) {
                rememberedValue = j08.h(null);
                w.updateRememberedValue(rememberedValue);
            }

            final gb5 errorState = (gb5) rememberedValue;

            final String errorMessage =
                (String)errorState.getValue();

            // Every w.X group opened on either branch must be closed by the w.endReplaceGroup() that
            // follows, or the group structure no longer balances.
            if (errorMessage == null) {
                w.startReplaceGroup(1209679174);
                w.endReplaceGroup();
            } else {
                w.startReplaceGroup(1209679175);

                // The dismiss handler is created once and remembered. It captures only errorState,
                // so it never needs recreating.
                Object dismissHandler =
                    w.rememberedValue();
                if (dismissHandler == empty) {
                    dismissHandler = new u5(errorState, (byte)16);
                    w.updateRememberedValue(dismissHandler);
                }

                // The dialog content (f5) gets onBlock, the message and errorState; the second
                // slot (v5) gets errorState too. This is the only place onBlock is passed in this
                // function.
                rw3.a(
                   (Function0)dismissHandler,
                   fz4.A0(
                       -272210760,
                       new f5(
                           onBlock,
                           errorMessage,
                           errorState,
                           (byte)9
                       ),
                       w
                   ),
                   null,
                   fz4.A0(
                       -993130182,
                       new v5(errorState, (byte)5),
                       w
                   ),
                   fw3.z,
                   fw3.A,
                   null,
                   0L,
                   0L,
                   0L,
                   0L,
                   null,
                   w,
                   1772598,
                   16276
                );

                w.endReplaceGroup();
            }

            t47.h(
                null,
                fz4.A0(
                    1907202738,
                    new p6(bottomContent, (byte)12),
                    w
                ),
                null,
                null,
                null,
                0,
                0L,
                0L,
                null,
                fz4.A0(
                    11203901,
                    new ge0(
                        isSuperAdmin,
                        entries,
                        errorState
                    ),
                    w
                ),
                w,
                805306416,
                509
            );
        } else {
            w.skipToGroupEnd();
        }

        qu6 scopeUpdateScope = qu6.of(w.endRestartGroup());
        if (scopeUpdateScope == null) {
            return;
        }

        // The restart lambda receives the caller's original changed, not dirty, so a recomposition
        // recalculates every slot.
        scopeUpdateScope.d = new he0(
            entries,
            isSuperAdmin,
            onBlock,
            bottomContent,
            changed
        );
    }

    /**
     * Obtains BlockedPublishersViewModel when no usable one is given, collects its two states, and
     * passes them with a remembered unblock callback to showSwitchList.
     */
    public static final void showSwitchListScreen(
        final Function0 bottomContent,
        final BlockedPublishersViewModel viewModel,
        Composer composer,
        int changed
    ) {
        bottomContent.getClass();
        final Composer w = composer;
        w.startRestartGroup(1520265811);
        // OR-ing in 0x10 fixes the viewModel slot at its lower value. The skip test (dirty & 0x13)
        // != 18 therefore depends only on bottomContent's slot reading 2 and bit 0 being clear.
        final int dirty = (w.changedInstance(bottomContent) ? 4 : 2) | changed | 0x10;

        BlockedPublishersViewModel targetViewModel;

        if (
            w.shouldExecute(
                (dirty & 0x13) != 18,
                dirty & 1
            )
        ) {
            w.startDefaults();

            int argumentFlags;
            // When bit 0 of changed is set and w.getDefaultsInvalid() is false, the caller's viewModel is kept.
            // Otherwise one is obtained from the LocalViewModelStoreOwner. When no owner is
            // provided, fb2.n is called and the function returns.
            if ((changed & 1) != 0 && !w.getDefaultsInvalid()) {
                w.skipToGroupEnd();
                argumentFlags = dirty & ~0x70;
                targetViewModel = viewModel;
            } else {
                final c69 storeOwner = rp4.a(w);
                if (storeOwner == null) {
                    Assertions.n("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }

                // The factory, the creation extras and the owner all come from the same store
                // owner, so ez7.k resolves the view model within that owner's scope.
                final y59 factory = ok9.I(jz7.h(storeOwner), w);
                final sf1 creationExtras = jz7.g(storeOwner);
                targetViewModel =
                    (BlockedPublishersViewModel)
                    ez7.k(
                        ix6.a.b(BlockedPublishersViewModel.class),
                        storeOwner,
                        factory,
                        creationExtras,
                        w
                    );
                argumentFlags = dirty & ~0x70;
            }

            w.endDefaults();

            final o38 blockedState = zs3.o(targetViewModel.d, w);
            final o38 superAdminState = zs3.o(targetViewModel.f, w);
            // The blocked Set is copied into a List through t01.b1, because showSwitchList takes a
            // List.
            final List blockedEntries = t01.b1((Iterable) (Set) blockedState.getValue());
            final boolean isSuperAdmin = (Boolean) superAdminState.getValue();

            final boolean viewModelChanged =
                w.changedInstance(targetViewModel);

            Object callback =
                w.rememberedValue();

            // The callback is rebuilt whenever a different view model instance arrives, so unblock
            // never reaches a stale view model. Otherwise the remembered one is reused.
            if (
                viewModelChanged ||
                callback == z51.a
            ) {
                callback = new DispatchLambda4(
                    1,
                    targetViewModel,
                    BlockedPublishersViewModel.class,
                    "unblock",
                    "unblock(Ljava/lang/String;)V",
                    0,
                    (byte)16
                );
                w.updateRememberedValue(callback);
            }

            // argumentFlags << 9 & 0x1c00 moves this function's bottomContent slot (bits 1 to 3)
            // into showSwitchList's bottomContent slot. For example, 4 becomes 2048 (changed) and
            // 2 becomes 1024. The other slots stay 0, so showSwitchList checks them itself.
            showSwitchList(
                blockedEntries,
                isSuperAdmin,
                (Function1) callback,
                bottomContent,
                w,
                argumentFlags << 9 & 0x1c00
            );
        } else {
            w.skipToGroupEnd();
            targetViewModel = viewModel;
        }

        final qu6 scopeUpdateScope = qu6.of(w.endRestartGroup());
        if (scopeUpdateScope != null) {
            // The restart lambda keeps the view model actually used, so a restart reuses it
            // instead of fetching again.
            scopeUpdateScope.d = new s7(
                bottomContent,
                targetViewModel,
                changed,
                (byte)13
            );
        }
    }

    public static final d18 wrapSource(
        sh0 source
    ) {
        source.getClass();
        return new d18(source);
    }

    /**
     * The bytes are written into a new sh0 through S with their full length, then wrapped in a
     * d18, as wrapSource does for an existing buffer.
     */
    public static d18 fromBytes(byte[] byteArray) {
        final int length = byteArray.length;
        byteArray.getClass();
        final sh0 buffer = new sh0();
        buffer.S(byteArray, length);
        return new d18(buffer);
    }

    public static final void showTwoStepSummary(
        final List accounts,
        Composer composer,
        int changed
    ) {
        accounts.getClass();
        final Composer w = composer;

        w.startRestartGroup(1856263439);
        final int dirty = (
            w.changed(accounts) ?
            4 : 2
        ) | changed;

        qu6 scopeUpdateScope;

        if (
            w.shouldExecute((dirty & 3) != 2, dirty & 1)
        ) {
            // An empty list draws nothing. The restart group is closed right away with an xc
            // tagged 0, and the function returns before any layout.
            if (accounts.isEmpty()) {
                scopeUpdateScope = qu6.of(w.endRestartGroup());
                if (scopeUpdateScope != null) {
                    scopeUpdateScope.d =
                    new xc(
                        accounts,
                        changed,
                        (byte)0
                    );
                }

                return;
            }

            int withoutTwoStep;
            if (accounts.isEmpty()) {
                withoutTwoStep = 0;
            } else {
                // Counts accounts that have no two_step object or whose status a flag is false.
                // For example, one enabled, one missing and one disabled account give 2.
                final Iterator iterator = accounts.iterator();
                withoutTwoStep = 0;
                while (iterator.hasNext()) {
                    final TwoStepStatus twoStep =
                        parseTwoStep((JsonObject) iterator.next());
                    // counts accounts without two-step, guarding against overflow
                    if ((twoStep == null || !twoStep.a) && ++withoutTwoStep < 0) {
                        vr9.d0();
                        throw null;
                    }
                }
            }

            // The summary fills the full width (factor 1.0F). Its content yc gets both the count
            // and the full list.
            vr9.f(
                androidx.compose.foundation.layout.b.c(
                    b75.b,
                    1.0F
                ),
                null,
                null,
                null,
                fz4.A0(
                    1232752842,
                    new yc(
                        (byte)0,
                        withoutTwoStep,
                        accounts
                    ),
                    w
                ),
                w,
                24582
            );
        } else {
            w.skipToGroupEnd();
        }

        scopeUpdateScope = qu6.of(w.endRestartGroup());
        if (scopeUpdateScope == null) {
            return;
        }

        scopeUpdateScope.d =
        new xc(
            accounts,
            changed,
            (byte)1
        );
    }

    /**
     * Reads "two_step" here as a JSON primitive converted through m14.e, not as an object as
     * parseTwoStep does. A missing value, or one m14.e cannot convert, draws nothing.
     */
    public static final void showMfaStatus(
        final JsonObject user,
        Composer composer,
        int changed
    ) {
        final Composer w = composer;
        qu6 scopeUpdateScope;

        w.startRestartGroup(1383110114);
        final int dirty = (
            w.changedInstance(user) ?
            4 : 2
        ) | changed;

        if (
            w.shouldExecute(
                (dirty & 3) != 2,
                dirty & 1
            )
        ) {
            final Object twoStep = user.get("two_step");

            final JsonPrimitive primitive =
                !(twoStep instanceof JsonPrimitive) ?
                null : (JsonPrimitive)twoStep;

            final Boolean twoStepOn;

            // The early exit still ends the restart group and registers an ad, tagged 0, so the
            // function can recompose when user changes.
            if (primitive == null || (twoStepOn = m14.e(primitive)) == null) {
                scopeUpdateScope = qu6.of(w.endRestartGroup());
                if (scopeUpdateScope != null) {
                    scopeUpdateScope.d =
                    new ad(
                        user,
                        changed,
                        (byte)0
                    );
                }

                return;
            }

            ck8.b(
               qy7.i(
                   w,
                   twoStepOn.booleanValue() ?
                   R.string.admin_status_mfa_on :
                   R.string.admin_status_mfa_off
               ),
               null,
               0L,
               0L,
               null,
               null,
               0L,
               null,
               0L,
               0,
               false,
               0,
               0,
               ((AppTypographyHolder)w.consume(AppTypography.LOCAL)).labelMedium,
               w,
               0,
               0,
               131070
            );
        } else {
            w.skipToGroupEnd();
        }

        scopeUpdateScope = qu6.of(w.endRestartGroup());
        if (scopeUpdateScope != null) {
            scopeUpdateScope.d =
            new ad(
                user,
                changed,
                (byte)1
            );
        }
    }

    /**
     * Draws a row of three chips with 8.0F between them: all (key null), "mfa-on" and "mfa-off".
     * The chip whose key equals selectedFilter is shown selected, so a null selectedFilter selects
     * all.
     */
    public static final void showFilterChips(
        final String selectedFilter,
        final Function1 setFilter,
        Composer composer,
        int changed
    ) {
        setFilter.getClass();
        final Composer w = composer;

        w.startRestartGroup(2132966467);
        final int dirty = (
            w.changed(selectedFilter) ?
            4 : 2
        ) | changed | (
            w.changedInstance(setFilter) ?
            32 : 16
        );

        if (
            w.shouldExecute(
                (dirty & 0x13) != 18,
                dirty & 1
            )
        ) {
            final Modifier rowModifier =
            b91.E(
                b75.b,
                b91.C(w),
                false
            );
            final MeasurePolicy measurePolicy =
            n77.a(
                new SpacedArrangement(8.0F, true, new AlignmentLambda((byte)5)),
                dc7.k,
                w,
                6
            );
            final int nodeKey =
                Long.hashCode(w.getCompositeKeyHashCode());
            final CompositionLocalMap nodeLocalMap =
                w.getCurrentCompositionLocalMap();
            final Modifier composeModifier =
                kp7.C(w, rowModifier);

            t51.d0.getClass();
            w.startReusableNode();

            // On first insertion the layout node is created; on later passes the existing node is
            // reused. After that, the measure policy, local map, key and modifier are written to
            // it through g08.h.
            if (w.getInserting()) {
               w.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                w.useNode();
            }

            g08.h(w, dc7.u, measurePolicy);
            g08.h(w, dc7.t, nodeLocalMap);

            final Integer nodeKeyValue = nodeKey;

            g08.h(w, dc7.v, nodeKeyValue);
            g08.g(w);
            g08.h(w, dc7.s, composeModifier);
            w.startReplaceGroup(512997677);

            final Pair[] filters = new Pair[3];
            final Integer allLabel = R.string.admin_filter_all;
            filters[0] = new Pair(null, allLabel);
            final Integer mfaOnLabel = R.string.admin_status_mfa_on;
            filters[1] = new Pair("mfa-on", mfaOnLabel);
            final Integer mfaOffLabel = R.string.admin_status_mfa_off;
            filters[2] = new Pair("mfa-off", mfaOffLabel);

            for (Pair filter : (List<Pair>) vr9.O(filters)) {
                final String filterKey = (String) filter.getFirst();
                final int labelRes = ((Number) filter.getSecond()).intValue();
                final boolean isSelected = sw3.P(selectedFilter, filterKey);
                // The non-short-circuit | keeps w.changed(filterKey) running on every pass, even
                // when setFilter changed (slot value 32). The remembered value therefore stays at
                // the same slot position.
                final boolean keyChanged = (dirty & 0x70) == 32 | w.changed(filterKey);

                Object onClick = w.rememberedValue();
                // Each chip remembers its own click handler, which calls setFilter with that
                // chip's key. The handler is replaced when setFilter or the key changes.
                if (keyChanged || onClick == z51.a) {
                    onClick = new oc(setFilter, filterKey, (byte)1);
                    w.updateRememberedValue(onClick);
                }

                bw0.e(
                    isSelected,
                    (Function0) onClick,
                    fz4.A0(
                        -1638825639,
                        new o6(labelRes, (byte)3),
                        w
                    ),
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    w,
                    384,
                    4088
                );
            }

            w.endReplaceGroup();

            w.endNode();
        } else {
            w.skipToGroupEnd();
        }

        final qu6 scopeUpdateScope =
        qu6.of(w.endRestartGroup());
        if (scopeUpdateScope != null) {
            scopeUpdateScope.d =
            new s7(
                selectedFilter,
                setFilter,
                changed,
                (byte)5
            );
        }
    }

    /**
     * Lists a user's two-step details: a heading, the on or off status, and several rows shown
     * only when enabled. It then adds a last-code row when the user has a role, a last-reset row
     * when a reset time exists, and at most one message about whether the admin may reset.
     */
    public static final void showTwoStepDetails(
        final JsonObject user,
        final AdminCapabilities adminCapabilities,
        final String currentAdminUserId,
        Composer composer,
        int changed
    ) {
        user.getClass();
        final Composer w = composer;
        qu6 scopeUpdateScope;

        w.startRestartGroup(950675165);
        // Three slots: user uses 2 and 4, adminCapabilities 16 and 32, currentAdminUserId 128 and
        // 256. 0x93 keeps bit 0 and their lower bits, so 146 (2+16+128) means all three are
        // unchanged.
        final int dirty = changed | (
            w.changedInstance(user) ?
            4 : 2
        ) | (
            w.changed(adminCapabilities) ?
            32 : 16
        ) | (
            w.changed(currentAdminUserId) ?
            256 : 128
        );

        if (
            w.shouldExecute(
                (dirty & 0x93) != 146,
                dirty & 1
            )
        ) {
           final TwoStepStatus twoStep =
                parseTwoStep(user);

           // A user without a two_step object draws nothing, not even the heading. The restart is
           // registered with a zc tagged 0.
           if (twoStep == null) {
                scopeUpdateScope =
                qu6.of(w.endRestartGroup());
                if (scopeUpdateScope != null) {
                    scopeUpdateScope.d = new zc(
                        user,
                        adminCapabilities,
                        currentAdminUserId,
                        changed,
                        (byte)0
                    );
                }

                return;
           }

           final boolean isEnabled = twoStep.a;
           final int codesLeft = twoStep.b;

           ok9.c(null, 0.0F, 0L, w, 0, 7);

           final String heading = qy7.i(w, R.string.mfa_heading);
           final CompositionLocal typographyKey = AppTypography.LOCAL;

           ck8.b(
               heading,
               null,
               0L,
               0L,
               null,
               null,
               0L,
               null,
               0L,
               0,
               false,
               0,
               0,
               ((AppTypographyHolder)w.consume(typographyKey)).titleSmall,
               w,
               0,
               0,
               131070
           );

           eg9.i(
               R.string.mfa_heading,
               qy7.i(
                   w,
                   isEnabled ?
                   R.string.admin_two_step_on :
                   R.string.admin_two_step_off
               ),
               w,
               0
           );

           if (isEnabled) {
               w.startReplaceGroup(549923360);

               eg9.i(
                   R.string.mfa_added,
                   qd2.x((String) twoStep.d),
                   w,
                   0
               );

               final String codesLeftValue;
               // Three or fewer remaining codes use the low warning string, formatted with the
               // count: 2 gives admin_two_step_low with 2, while 5 shows just "5". Each branch
               // opens its own replace group.
               if (codesLeft <= 3) {
                   w.startReplaceGroup(550115529);
                   codesLeftValue = qy7.h(
                       R.string.admin_two_step_low,
                       new Object[]{codesLeft},
                       w
                   );
                   w.endReplaceGroup();
               } else {
                   w.startReplaceGroup(550211691);
                   w.endReplaceGroup();
                   codesLeftValue = String.valueOf(codesLeft);
               }

               eg9.i(
                   R.string.admin_two_step_codes_left,
                   codesLeftValue,
                   w,
                   0
               );

               eg9.i(
                   R.string.mfa_trusted_heading,
                   String.valueOf(twoStep.c),
                   w,
                   0
               );

               w.endReplaceGroup();
           } else {
               w.startReplaceGroup(550358693);
               w.endReplaceGroup();
           }

           final Object roleJson =
           user.get("role");
           final JsonPrimitive roleData =
           !(roleJson instanceof JsonPrimitive) ?
           null : (JsonPrimitive)roleJson;

           String role = null;
           if (roleData != null && !(roleData instanceof JsonNull)) {
               role = roleData.getContent();
           }

           // The last-code row appears only when "role" is a non-null primitive. A missing time
           // becomes the "never" string from ee1.k.
           if (role != null) {
               w.startReplaceGroup(550431698);

               final String lastCodeAt =
               (String) twoStep.e;
               String formattedLastCode =
                   lastCodeAt != null ?
                   qd2.x(lastCodeAt) :
                   null;

               if (formattedLastCode == null) {
                   formattedLastCode = ee1.k(
                       w,
                       -1229166518,
                       R.string.admin_two_step_never,
                       w,
                       false
                   );
               } else {
                   w.startReplaceGroup(-1229167727);
                   w.endReplaceGroup();
               }

               eg9.i(
                   R.string.admin_two_step_last_code,
                   formattedLastCode,
                   w,
                   0
               );

               w.endReplaceGroup();
           } else {
               w.startReplaceGroup(550603717);
               w.endReplaceGroup();
           }

           final String lastResetAt =
           (String) twoStep.f;
           if (lastResetAt == null) {
               w.startReplaceGroup(550629601);
           } else {
               w.startReplaceGroup(550629602);

               eg9.i(
                   R.string.admin_two_step_last_reset,
                   qd2.x(lastResetAt),
                   w,
                   0
               );
           }

           // This w.endReplaceGroup() closes whichever of the two groups the lastResetAt branch opened.
           w.endReplaceGroup();

           // The status is parsed again from the same user, and the role is read again, to choose
           // the reset message.
           final TwoStepStatus currentTwoStep = parseTwoStep(user);

           final Object anotherRoleJson =
           user.get("role");
           final JsonPrimitive anotherRoleData =
           !(anotherRoleJson instanceof JsonPrimitive) ?
           null : (JsonPrimitive)anotherRoleJson;

           String anotherRole = null;
           if (anotherRoleData != null && !(anotherRoleData instanceof JsonNull)) {
               anotherRole = anotherRoleData.getContent();
           }

           String canResetMessage = null;

           // The messages are checked in order: two-step off gives "nothing"; a non-superadmin or
           // null capabilities gives "superadmin required"; the admin's own user_id gives the
           // protected and own text; protected_seed true or role "superadmin" gives the protected
           // and never-reset text.
           if (currentTwoStep != null && !currentTwoStep.a) {
               canResetMessage = ee1.k(
                   w,
                   1328612932,
                   R.string.admin_two_step_nothing,
                   w,
                   false
               );
           } else if (
               (adminCapabilities != null ? adminCapabilities.a : null) != AdminRole.SUPERADMIN
           ) {
               canResetMessage = ee1.k(
                   w,
                   1328616237,
                   R.string.admin_error_superadmin_required,
                   w,
                   false
               );
           } else {
               final Object userIdJson = user.get("user_id");
               final JsonPrimitive userIdData =
                   !(userIdJson instanceof JsonPrimitive) ?
                   null : (JsonPrimitive)userIdJson;

               String userId = null;
               if (userIdData != null && !(userIdData instanceof JsonNull)) {
                   userId = userIdData.getContent();
               }

               if (sw3.P(userId, currentAdminUserId)) {
                   w.startReplaceGroup(1328620919);
                   canResetMessage =
                       qy7.i(w, R.string.admin_reset_protected)
                       + " "
                       + qy7.i(w, R.string.admin_two_step_own);
                   w.endReplaceGroup();
               } else {
                   final Object seedJson = user.get("protected_seed");
                   final JsonPrimitive seedData =
                       !(seedJson instanceof JsonPrimitive) ?
                       null : (JsonPrimitive)seedJson;

                   // Falls through with no message only when protected_seed is not true (or is
                   // absent) and the role is not "superadmin". For example, a superadmin viewing
                   // another "admin" user with no seed sees no message.
                   if (
                       (seedData != null ? !sw3.P(m14.e(seedData), Boolean.TRUE) : true) &&
                       !sw3.P(anotherRole, "superadmin")
                   ) {
                       w.startReplaceGroup(-1762091096);
                       w.endReplaceGroup();
                   } else {
                       w.startReplaceGroup(1328627807);
                       canResetMessage =
                           qy7.i(w, R.string.admin_reset_protected)
                           + " "
                           + qy7.i(w, R.string.admin_two_step_never_reset);
                       w.endReplaceGroup();
                   }
               }
           }

           if (canResetMessage == null) {
               w.startReplaceGroup(550745448);
               w.endReplaceGroup();
           } else {
               w.startReplaceGroup(550745449);

                ck8.b(
                    canResetMessage,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    ((AppTypographyHolder)w.consume(typographyKey)).bodySmall,
                    w,
                    0,
                    0,
                    131070
                );

                w.endReplaceGroup();
           }
        } else {
            w.skipToGroupEnd();
        }

        scopeUpdateScope = qu6.of(w.endRestartGroup());
        if (scopeUpdateScope == null) {
            return;
        }
        scopeUpdateScope.d = new zc(
            user,
            adminCapabilities,
            currentAdminUserId,
            changed,
            (byte)1
        );
    }

    /**
     * Levels above INFO (WARNING, SEVERE) give 5, exactly INFO gives 4, and anything lower
     * (CONFIG, FINE and below) gives 3.
     */
    public static final int toSyslogLevel(LogRecord record) {
        final int value = record.getLevel().intValue();
        final Level info = Level.INFO;
        if (value > info.intValue()) {
            return 5;
        }

        if (record.getLevel().intValue() == info.intValue()) {
            return 4;
        }

        return 3;
    }

    /**
     * Integer.MAX_VALUE turns truncation off and returns the value itself. Otherwise lists are
     * copied recursively and strings are cut to maxLength. With maxLength 3, ["abcd", ["xy"], 7]
     * becomes ["abc", ["xy"], 7].
     */
    public static Object truncateValues(int maxLength, Object log) {
        if (maxLength != Integer.MAX_VALUE) {
            if (log instanceof List) {
                final List logs = (List) log;
                final ArrayList list = new ArrayList<>(logs.size());

                for (Object item : logs) {
                    list.add(
                        truncateValues(maxLength, item)
                    );
                }

                return list;
            }

            if (log instanceof String) {
                final String strEntry =
                    (String)log;

                // A string exactly maxLength long goes to substring, which returns the same text.
                // Only shorter strings come back as the original object.
                if (strEntry.length() < maxLength) {
                    return log;
                }
                return strEntry.substring(0, maxLength);
            }
        }

        return log;
    }

    /**
     * Returns a jy of a lower and an upper approximation. It recurses through flexible types,
     * captured projections and type arguments, and a type with none of these is its own two
     * bounds.
     */
    public static final jy approximateBounds(uc4 type) {
        type.getClass();
        // A flexible type's bounds are each approximated. The lower results are joined through
        // hu8.I and d38.n, and so are the upper results.
        if (type.b0() instanceof mm2) {
            final jy lowerBounds = approximateBounds(ql1.N(type));
            final jy upperBounds = approximateBounds(ql1.e0(type));
            return new jy(
                d38.n(hu8.I(ql1.N((uc4) lowerBounds.a), ql1.e0((uc4) upperBounds.a)), type),
                d38.n(hu8.I(ql1.N((uc4) lowerBounds.b), ql1.e0((uc4) upperBounds.b)), type)
            );
        }

        final pt8 constructor = type.K();
        // For a captured projection, ordinal 1 gives (projected type, m28.m(type).p()) and ordinal
        // 2 gives (m28.m(type).o(), projected type). Both apply the original N() through fv8.i;
        // any other ordinal goes to bt2.u.
        if (type.K() instanceof is0) {
            constructor.getClass();
            final tu8 projection = ((is0) constructor).B();
            final uc4 projectedType = projection.b();
            projectedType.getClass();
            final uc4 adjustedType = fv8.i(projectedType, type.N());
            final int ordinal = projection.a().ordinal();
            if (ordinal != 1) {
                if (ordinal == 2) {
                    return new jy(fv8.i(m28.m(type).o(), type.N()), adjustedType);
                }
                bt2.u(projection, "Only nontrivial projections should have been captured, not: ");
                return null;
            }
            return new jy(adjustedType, m28.m(type).p());
        }

        // Arguments are split only when the type has arguments and as many as its constructor has
        // parameters. Otherwise the final line returns (type, type).
        if (!type.A().isEmpty() && type.A().size() == constructor.getParameters().size()) {
            final ArrayList<ht8> lowerArguments = new ArrayList<>();
            final ArrayList<ht8> upperArguments = new ArrayList<>();
            final List arguments = type.A();
            final List parameters = constructor.getParameters();
            parameters.getClass();

            for (Pair pair : (List<Pair>) t01.q1(parameters, arguments)) {
                final tu8 argument = (tu8) pair.getFirst();
                final lu8 parameter = (lu8) pair.getSecond();
                parameter.getClass();
                final r39 variance = parameter.k();
                if (variance == null) {
                    av8.a(35);
                    throw null;
                }
                if (argument == null) {
                    av8.a(36);
                    throw null;
                }

                // A star argument counts as OUT_VARIANCE. Otherwise the effective variance comes
                // from av8.b over the parameter's and the argument's variances.
                final int ordinal = (argument.c() ? r39.OUT_VARIANCE : av8.b(variance, argument.a())).ordinal();
                ht8 typeArgument;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            bt2.c();
                            return null;
                        }
                        typeArgument = new ht8(
                            parameter,
                            ev1.e(parameter).o(),
                            Objects.requireNonNull(argument.b())
                        );
                    } else {
                        typeArgument = new ht8(
                            parameter,
                            Objects.requireNonNull(argument.b()),
                            Objects.requireNonNull(ev1.e(parameter).p())
                        );
                    }
                } else {
                    typeArgument = new ht8(
                        parameter,
                        Objects.requireNonNull(argument.b()),
                        Objects.requireNonNull(argument.b())
                    );
                }

                // Star arguments go into both lists unchanged and are not approximated further.
                if (argument.c()) {
                    lowerArguments.add(typeArgument);
                    upperArguments.add(typeArgument);
                    continue;
                }

                final jy inBounds = approximateBounds(typeArgument.b);
                final uc4 inLower = (uc4) inBounds.a;
                final uc4 inUpper = (uc4) inBounds.b;
                final jy outBounds = approximateBounds(typeArgument.c);
                final uc4 outLower = (uc4) outBounds.a;
                final uc4 outUpper = (uc4) outBounds.b;
                final lu8 typeParameter = typeArgument.a;
                // The lower argument pairs the in type's upper bound with the out type's lower
                // bound; the upper argument pairs them the other way round.
                final ht8 lowerArgument = new ht8(typeParameter, inUpper, outLower);
                final ht8 upperArgument = new ht8(typeParameter, inLower, outUpper);
                lowerArguments.add(lowerArgument);
                upperArguments.add(upperArgument);
            }

            boolean hasInconsistentArgument = false;
            for (ht8 lowerArgument : lowerArguments) {
                lowerArgument.getClass();
                if (!wc4.a.b(lowerArgument.b, lowerArgument.c)) {
                    hasInconsistentArgument = true;
                    break;
                }
            }

            // If any lower argument fails the wc4.a.b check between its two types, the lower bound
            // falls back to m28.m(type).o(). The upper bound is always rebuilt through
            // substituteArguments.
            return new jy(
                hasInconsistentArgument ? m28.m(type).o() : substituteArguments(type, lowerArguments),
                substituteArguments(type, upperArguments)
            );
        }

        return new jy(type, type);
    }

    /**
     * Null projections return null and star projections return unchanged. Only types matching
     * fv8.c with xk.h are approximated: OUT keeps the upper bound, approximateToLower takes the
     * lower bound, and everything else goes through an av8 substitution.
     */
    public static final tu8 approximateArgument(tu8 projection, boolean approximateToLower) {
        if (projection == null) {
            return null;
        }
        if (!projection.c()) {
            final uc4 type = projection.b();
            type.getClass();
            if (fv8.c(type, xk.h, null)) {
                final r39 variance = projection.a();
                variance.getClass();
                if (variance == r39.OUT_VARIANCE) {
                    final jy bounds = approximateBounds(type);
                    return new uu8((uc4) bounds.b, variance);
                }
                if (approximateToLower) {
                    final uc4 lowerBound = (uc4) approximateBounds(type).a;
                    return new uu8(lowerBound, variance);
                }
                final yu8 substitution = new hs0();
                final av8 substitutor = new av8(substitution);
                // A substitution whose e() is true skips the substitutor and returns the
                // projection unchanged. A zu8 thrown by the substitutor gives null.
                if (!substitution.e()) {
                    try {
                        // lets javac accept catching the checked exception thrown by the substitutor
                        if (false) {
                            throw (zu8) null;
                        }
                        return substitutor.i(projection, null, 0);
                    } catch (zu8 e) {
                        return null;
                    }
                }
            }
        }
        return projection;
    }

    /**
     * A path exists when fileSystem.o returns metadata for it. Null means missing.
     */
    public static final boolean fileExists(xj2 fileSystem, r56 path) {
        path.getClass();
        return fileSystem.o(path) != null;
    }

    public static final nj2 metadataOrThrow(xj2 fileSystem, r56 path) {
        fileSystem.getClass();
        path.getClass();
        final nj2 metadata = fileSystem.o(path);
        if (metadata != null) {
            return metadata;
        }
        // A missing path goes to e37.l with "no such file: ". The return null runs only if that
        // call returns.
        e37.l(path, "no such file: ");
        return null;
    }

    /**
     * Prefers the stored method signature. Otherwise it builds one from the field signature: the
     * name from v24.a, a suffix, then "()" and the field's d descriptor. It returns null when
     * neither signature exists.
     */
    public static final String getterSignature(ma4 property, p64 container) {
        final e44 methodSignature = qd2.L(property).c;
        if (methodSignature != null) {
            return methodSignature.toString();
        }
        final q34 fieldSignature = qd2.L(property).b;
        if (fieldSignature != null) {
            final StringBuilder builder = new StringBuilder(v24.a(fieldSignature.c));
            final String suffix;
            // Internal properties of an f64 get "$" plus the module name (or "main") passed
            // through hc5.a.e with "_". Private properties of a multifile-part f74 get "$" plus
            // the facade class's simple name. Any other property gets no suffix.
            if (z20.c(property) == c79.INTERNAL && container instanceof f64) {
                final z94 module = ((f64) container).Z();
                String moduleName = null;
                if (module != null) {
                    moduleName = qd2.K(module).b;
                }
                if (moduleName == null) {
                    moduleName = "main";
                }
                suffix = "$".concat(hc5.a.e(moduleName, "_"));
            } else if (z20.c(property) == c79.PRIVATE && container instanceof f74) {
                final f74 facade = (f74) container;
                final ax6 header = ((e74) facade.c.getValue()).b();
                if ((header != null ? header.b.a : null) == ab4.MULTIFILE_CLASS_PART) {
                    suffix = "$".concat(facade.b.getSimpleName());
                } else {
                    suffix = "";
                }
            } else {
                suffix = "";
            }
            return builder.append(suffix).append("()").append(fieldSignature.d).toString();
        }
        return null;
    }

    /**
     * Mask bit 4 replaces mode with cv1.A, and bit 8 replaces options with zc4.j. The second and
     * third values are always true, and the last is always ad4.l.
     */
    public static nt8 createTypeAttributes(boolean enabled, cv1 mode, zc4 options, int defaultsMask) {
        final cv1 resolvedMode = (defaultsMask & 4) != 0 ? cv1.A : mode;
        final zc4 resolvedOptions = (defaultsMask & 8) != 0 ? zc4.j : options;
        final ad4 defaults = ad4.l;
        return new nt8(enabled, true, true, resolvedMode, resolvedOptions, defaults);
    }

    /**
     * The intent targets translationContext.n.b and carries the callback class's canonical name
     * and the widget id. The parameters are sent as name/value pairs through sf0.i, and
     * readParameters reads them back under the same keys.
     */
    public static Intent createCallbackIntent(vq8 translationContext, Class callbackClass, e8 parameters) {
        final Intent intent = new Intent().setComponent(translationContext.n.b)
                .putExtra("ActionCallbackBroadcastReceiver:callbackClass", callbackClass.getCanonicalName())
                .putExtra("ActionCallbackBroadcastReceiver:appWidgetId", translationContext.b);
        final Map values = Collections.unmodifiableMap(((t95) parameters).a);
        final ArrayList pairs = new ArrayList<>(values.size());
        // Each key is reduced to its name string, so readParameters rebuilds keys with new
        // c8(name). Two keys with the same name would end up as one entry.
        for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
            final c8 key = (c8) entry.getKey();
            final Object value = entry.getValue();
            final String name = key.a;
            pairs.add(new Pair(name, value));
        }
        final Pair[] pairArray = (Pair[]) pairs.toArray(new Pair[0]);
        intent.putExtra("ActionCallbackBroadcastReceiver:parameters", sf0.i(Arrays.copyOf(pairArray, pairArray.length)));
        return intent;
    }

    /**
     * The constructor's JVM signature comes from its f data under the o34.b key. A missing
     * signature throws qc4 with the parameter count and the container.
     */
    public static final nb4 createConstructor(da4 constructor, p64 container) {
        constructor.getClass();
        final ia4 signatureKey = o34.b;
        signatureKey.getClass();
        final e44 signature = ((o34) te2.W(constructor.f, signatureKey)).a;
        if (signature == null) {
            throw new qc4("No signature for constructor (" + constructor.b.size()
                    + " parameters, declared in " + container + ")", 0);
        }
        final String descriptor = signature.toString();
        return new nb4(container, descriptor, aq0.NO_RECEIVER, constructor);
    }

    /**
     * Removes every trigger whose name starts with "room_fts_content_sync_" and leaves all other
     * triggers alone.
     */
    public static final void dropFtsSyncTriggers(oa8 connection) {
        connection.getClass();
        final sn4 triggerNames = vr9.v();
        final xa8 statement = connection.a("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        // All names are read, and the statement is closed, before any DROP runs, so no DROP
        // executes while the sqlite_master query is open. On failure the statement is closed with
        // the error, which is then rethrown.
        try {
            while (statement.n()) {
                triggerNames.add(statement.f(0));
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                b91.m(statement, e);
            }
        }
        b91.m(statement, null);
        final ListIterator iterator = vr9.o(triggerNames).listIterator(0);
        final rn4 names = (rn4) iterator;
        while (names.hasNext()) {
            final String name = (String) names.next();
            if (u68.K(name, "room_fts_content_sync_", false)) {
                fca.q(connection, "DROP TRIGGER IF EXISTS ".concat(name));
            }
        }
    }

    /**
     * A linear scan that returns the first annotation whose g() matches fqName, or null when none
     * does. hasAnnotation answers the same kind of question through the collection's own v lookup.
     */
    public static kp findAnnotation(vp annotations, yr2 fqName) {
        fqName.getClass();
        final Iterator iterator = annotations.iterator();
        while (iterator.hasNext()) {
            final Object annotation = iterator.next();
            if (sw3.P(((kp) annotation).g(), fqName)) {
                return (kp) annotation;
            }
        }
        return null;
    }

    /**
     * The first call creates the shared instance with a BreakIterator for its locale and stores it
     * in l4.e. Later calls return that same instance, whatever locale they pass.
     */
    public static l4 getCharacterIterator(Locale locale) {
        l4 instance = l4.e;
        if (instance == null) {
            instance = new l4((byte) 0);
            instance.d = BreakIterator.getCharacterInstance(locale);
            l4.e = instance;
        }
        return instance;
    }

    /**
     * Returns an a52 only when fg9.b gives a normalized name that neither fg9.a nor a52.c accepts
     * through d. In every other case, including a null normalized name, it returns null.
     */
    public static a52 createForName(yl0 source, String name) {
        final String normalized = fg9.b(name);
        if (normalized != null && !fg9.a.d(normalized) && !a52.c.d(normalized)) {
            return new a52(source, name);
        }
        return null;
    }

    /**
     * Rebuilds the parameters written by createCallbackIntent, a new c8 per bundle key. A null
     * value removes the key instead of storing null, and a CHECKED extra is added as a Boolean
     * under eg9.q.
     */
    public static t95 readParameters(Bundle extras) {
        final BaseBundle parametersBundle = extras.getBundle("ActionCallbackBroadcastReceiver:parameters");
        if (parametersBundle != null) {
            final t95 parameters = fs0.t0();
            final LinkedHashMap values = parameters.a;
            for (String name : parametersBundle.keySet()) {
                final c8 key = new c8(name);
                final Object value = parametersBundle.get(name);
                values.get(key);
                if (value == null) {
                    values.remove(key);
                    continue;
                }
                values.put(key, value);
            }
            if (extras.containsKey("android.widget.extra.CHECKED")) {
                final c8 checkedKey = eg9.q;
                final Boolean checked = extras.getBoolean("android.widget.extra.CHECKED");
                values.get(checkedKey);
                values.put(checkedKey, checked);
            }
            return parameters;
        }
        // A missing parameters bundle is reported through Assertions.t. The return null runs only
        // if that call returns.
        Assertions.t("The intent must contain a parameters bundle using extra: ActionCallbackBroadcastReceiver:parameters");
        return null;
    }

    public static boolean hasAnnotation(vp annotations, yr2 fqName) {
        fqName.getClass();
        return annotations.v(fqName) != null;
    }

    /** A text field of a JSON object ("" when missing), as DispatchLambda4 reads an audit event's. */
    public static String field(String key, JsonObject object) {
        return ApiClient.getString(key, object);
    }

    /**
     * Overwrites the receiver's coordinator field with the given value, as the other inject
     * methods do for their fields.
     */
    public static void injectCoordinator(CageActionReceiver receiver, CageCoordinator coordinator) {
        receiver.coordinator = coordinator;
    }
}
