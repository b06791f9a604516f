// Stand-in: kotlin-reflect's descriptor types and Kotlin's lazy sequences under the names R8 left in
// HeroIconComposables' type-parameter members (buildArgumentMapping, getEffectiveParameters) and in
// NamedTypeDescriptor (the first commit's declaration descriptor): the descriptors as interfaces with
// the members called (R8 renamed kotlin-reflect's), the sequences handing on to kotlin.sequences. No
// job reaches these members.
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** What carries annotations: NamedTypeDescriptor's base. */
interface TypeDescriptor {
}

/** A declaration's name. */
final class TypeName {
}

/** A visitor of declarations, which NamedTypeDescriptor.evaluate hands itself to. */
interface Context {
}

/** A classifier with type parameters: [getArguments] its declared ones, [withNoParameters] what contains it. */
interface ClassTypeRef extends NamedTypeDescriptor {
    List getArguments();

    boolean isInner();

    boolean isError();
}

/** A callable declaration: its type parameters are inherited by local classes. */
interface TypeParamOwner extends NamedTypeDescriptor {
    List typeParameters();

    boolean isConstructor();
}

/** A type: [getParameters] its type arguments. */
interface MemberContext {
    List getParameters();
}

interface TypeConstructorRef {
    List getParameters();
}

interface ClassifierDecl extends NamedTypeDescriptor {
    TypeConstructorRef getTypeConstructor();
}

interface ClassDecl extends ClassifierDecl, ClassTypeRef {
}

/** A type parameter. */
interface ModuleDirectory {
}

/** A type with the arguments of its classifier and, for an inner class, its outer part. */
final class ArgumentMapping {
    final ClassTypeRef classifier;
    final List arguments;
    final ArgumentMapping outer;

    ArgumentMapping(ClassTypeRef classifier, List arguments, ArgumentMapping outer) {
        this.classifier = classifier;
        this.arguments = arguments;
        this.outer = outer;
    }
}

/** A type parameter of a container captured by an inner declaration, after [declaredCount] own ones. */
final class ArgumentWrapper implements ModuleDirectory {
    final ModuleDirectory original;
    final ClassTypeRef declaration;
    final int declaredCount;

    ArgumentWrapper(ModuleDirectory original, ClassTypeRef declaration, int declaredCount) {
        this.original = original;
        this.declaration = declaration;
        this.declaredCount = declaredCount;
    }
}

final class TypeUtils {
    static boolean isError(ClassTypeRef classifier) {
        return classifier.isError();
    }

    /** kotlin-reflect's replaceArgumentsWithStarProjections (MultiTypeHolder's eraser); not rebuilt. */
    static ResolvedType withStarArguments(PlainType type) {
        throw new UnsupportedOperationException("kotlin-reflect's type replacement is not rebuilt");
    }
}

final class DescriptorDefaults {
    static final int DEFAULT = 0;
}

/** A declaration's containers, outwards. */
interface ParentSequence extends Sequence {
}

final class TypeTransformers {
    static final Function1<NamedTypeDescriptor, NamedTypeDescriptor> SUPERTYPE_FILTER = NamedTypeDescriptor::withNoParameters;
}

final class ParentFilters {
    static final Function1<Object, Boolean> TAKE_WHILE = it -> it instanceof ClassTypeRef;
}

final class SequenceLambdas {
    static final Function1<Object, Boolean> FILTER = it -> !(it instanceof TypeParamOwner && ((TypeParamOwner) it).isConstructor());

    static final Function1<Object, Sequence> MAPPER = it -> it instanceof TypeParamOwner
            ? CollectionsSequence.of(((TypeParamOwner) it).typeParameters()) : SequencesKt.emptySequence();
}

final class IteratorFunctions {
    static final Function1<Sequence, Iterator> SEQUENCE = Sequence::iterator;
}

final class CollectionsSequence {
    static Sequence of(List list) {
        return list::iterator;
    }
}

/** Kotlin's takeWhile sequence. */
final class LimitedSequence implements Sequence {
    private final Sequence source;
    private final Function1 predicate;

    LimitedSequence(Sequence source, Function1 predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        return SequencesKt.takeWhile(source, predicate).iterator();
    }
}

/** Kotlin's filtering sequence: keeps the elements for which [predicate] gives [sendWhen]. */
final class FilterSequence implements Sequence {
    private final Sequence source;
    private final boolean sendWhen;
    private final Function1 predicate;

    FilterSequence(Sequence source, boolean sendWhen, Function1 predicate) {
        this.source = source;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        return (sendWhen ? SequencesKt.filter(source, predicate) : SequencesKt.filterNot(source, predicate)).iterator();
    }
}

/** Kotlin's flattening sequence: each element's [transformer] result, read through [iterator]. */
final class FlatMappedSequence implements Sequence {
    private final Sequence source;
    private final Function1 transformer;
    private final Function1 iterator;

    FlatMappedSequence(Sequence source, Function1 transformer, Function1 iterator) {
        this.source = source;
        this.transformer = transformer;
        this.iterator = iterator;
    }

    @Override
    public Iterator iterator() {
        return SequencesKt.flatMapIterable(source, element -> () -> (Iterator) iterator.invoke(transformer.invoke(element))).iterator();
    }
}
