// Stand-in: the library types of the function references R8 merged into DispatchLambda4 beside the app's
// (kotlin-reflect's type preparer, value-class and nested-name resolvers and its mutability check, an
// escaper, a canvas painter, a saved-state source, a JSON parse, a suspend loader, a list's actions), under the
// names it uses them by, with the members called; and the array, text and JSON helpers it calls by merged
// names, which hand on to kotlin-stdlib and kotlinx.serialization. No job reaches the library ones.
package unnamed;

import androidx.compose.ui.graphics.Canvas;

import java.util.Collections;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;

interface TypePreparer {
    Object prepareType(KotlinTypeMarker type);
}

interface Escaper {
    String escape(String text);
}

interface CanvasPainter {
    void paint(Canvas canvas);
}

/** A mapping of a descriptor to its report level. */
interface Transform {
    Object invoke(Object value);
}

final class QualifierConfig {
    Object mapper;
}

interface QualifierResolver {
    QualifierConfig config = new QualifierConfig();

    ClassifierDescriptor getClassifierDescriptorOrNull(Object annotation);

    boolean reportsEnabled();
}

enum Severity {
    IGNORE, WARN, STRICT;

    boolean isStrict() {
        return this == STRICT;
    }
}

/** A mutability annotation found: its qualifier, and whether it is only a warning. */
final class Finding {
    final MutabilityQualifier mode;
    final boolean strict;

    Finding(MutabilityQualifier mode, boolean strict) {
        this.mode = mode;
        this.strict = strict;
    }
}

/** The annotations read as read-only and as mutable. */
final class ClassSets {
    static final Set readOnly = Collections.emptySet();
    static final Set mutable = Collections.emptySet();
}

interface NameResolver {
    Object resolveNested(Name name);

    Object resolveOuter(Name name);
}

interface ValueClassResolver {
    Object getValueClassPropertyType(Name name);
}

interface StateSource {
    Object get(String key);
}

interface SuspendLoader {
    Object load(Continuation continuation);
}

interface ListAction {
}

interface ListActionHandler {
    void onAction(ListAction action);
}

/** kotlinx.serialization's JSON parse. */
final class Parser {
    static Object parse(String json) {
        return Json.Default.parseToJsonElement(json);
    }
}

final class ArrayExtensions {
    static Set toSet(Object[] array) {
        return ArraysKt.toSet(array);
    }
}

final class TextTrimmer {
    /** The first [length] characters of [text]. */
    static String truncate(int length, String text) {
        return StringsKt.take(text, length);
    }
}
