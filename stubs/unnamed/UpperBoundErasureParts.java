// Stand-in: kotlin-reflect's type-parameter upper-bound eraser (TypeParameterUpperBoundEraser) as R8 merged it into
// MultiTypeHolder: the type, constructor, argument and attribute interfaces with the members it calls, the memoizing
// storage, and the helpers under R8's names. Making kotlin-reflect's types, error types and substitutions is not
// rebuilt and refuses; no job reaches it.
package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

interface TypeCtor {
    ClassifierDecl getDeclaration();

    List getParameters();
}

interface TypeExpr {
    TypeCtor getConstructor();

    ResolvedType unwrap();

    List getArguments();
}

interface ErrorTypeNode extends ResolvedType {
}

/** A flexible type: its lower and upper bounds. */
final class BoundedType implements ResolvedType {
    final PlainType lower;
    final PlainType upper;

    BoundedType(PlainType lower, PlainType upper) {
        this.lower = lower;
        this.upper = upper;
    }
}

interface TypeArg {
    TypeExpr getType();
}

final class StarArg implements TypeArg {
    final TypeParam param;

    StarArg(TypeParam param) {
        this.param = param;
    }

    @Override
    public TypeExpr getType() {
        // Throws in this stub, unlike kotlin-reflect's star projection, whose type is the
        // star-projection type built from its parameter.
        throw new UnsupportedOperationException("kotlin-reflect's star projection type is not rebuilt");
    }
}

final class TypeList {
    static final TypeList EMPTY = new TypeList(Collections.emptyList());
    final List types;

    TypeList(List types) {
        this.types = types;
    }
}

interface ErasureAttributes {
    PlainType getDefaultType();

    Set getVisitedParams();
}

interface ErasureOptions {
}

final class ErasureKey {
    final TypeParam param;
    final ErasureAttributes attributes;

    ErasureKey(TypeParam param, ErasureAttributes attributes) {
        this.param = param;
        this.attributes = attributes;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ErasureKey && param.equals(((ErasureKey) other).param) && attributes.equals(((ErasureKey) other).attributes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(param, attributes);
    }
}

interface MemoFunction {
    Object invoke(Object key);
}

/** Storage whose memoized functions compute each key once, under one lock. */
final class LockedStorage {
    private final String debugName;

    LockedStorage(String debugName) {
        this.debugName = debugName;
    }

    MemoFunction memoize(Function1 compute) {
        Map<Object, Object> cache = new ConcurrentHashMap<>();
        return key -> {
            synchronized (this) {
                return cache.computeIfAbsent(key, compute::invoke);
            }
        };
    }
}

final class LazyValue {
    private Function0 initializer;
    private Object value;

    LazyValue(Function0 initializer) {
        this.initializer = initializer;
    }

    synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}

/** The eraser's error type, made on first use. */
final class DeferredSupplier implements Function0 {
    DeferredSupplier(MultiTypeHolder eraser, byte kind) {
    }

    @Override
    public Object invoke() {
        throw new UnsupportedOperationException("kotlin-reflect's error types are not rebuilt");
    }
}

/** The eraser's memoized computation of one parameter's erased upper bound. */
final class ErasureFunction implements Function1 {
    ErasureFunction(MultiTypeHolder eraser, byte kind) {
    }

    @Override
    public Object invoke(Object key) {
        throw new UnsupportedOperationException("kotlin-reflect's upper-bound erasure is not rebuilt");
    }
}

interface Substitutor {
    Object substitute(TypeExpr type);
}

abstract class ErasureRequest {
    Substitutor substitutor;

    abstract Object substituteWithVariance(ResolvedType type, VarianceKind variance);
}

final class SetBuilder extends LinkedHashSet<Object> {
}

final class TypeRebuild {
    private TypeRebuild() {
    }

    static PlainType replaceArguments(PlainType type, List arguments, Object annotations, int mask) {
        // Throws in this stub, unlike kotlin-reflect's argument replacement, which gives a copy of
        // the type with the new arguments.
        throw new UnsupportedOperationException("kotlin-reflect's type replacement is not rebuilt");
    }
}

final class TypeEnhancement {
    private TypeEnhancement() {
    }

    static ResolvedType inherit(ResolvedType type, ResolvedType origin) {
        // Throws in this stub, unlike kotlin-reflect's enhancement inheritance, which carries the
        // origin's enhancement over to the type.
        throw new UnsupportedOperationException("kotlin-reflect's type enhancement is not rebuilt");
    }
}
