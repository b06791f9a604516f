/*
 * Wraps one of three bound function references behind a single one-argument invoke. The
 * constructor that is called fixes both the receiver and the kind byte. invoke then switches on
 * that byte to call TypeDeserializer.simpleType with true as its second argument,
 * ObserverList.add, or PipelineContext.proceed.
 */
package unnamed;

import io.ktor.util.pipeline.PipelineContext;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer;

public final class FunctionReferenceAdapter extends FunctionReferenceImpl implements ComposableLambda {
    /**
     * Set only by the constructors, to 0, 1 or 2, matching the receiver class passed to super.
     * invoke casts receiver according to this value, so the two must stay in step.
     */
    public final byte kind;

    public FunctionReferenceAdapter(Object typeDeserializer) {
        super(1, typeDeserializer, TypeDeserializer.class, "simpleType", "simpleType(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Type;Z)Lkotlin/reflect/jvm/internal/impl/types/SimpleType;", 0);
        this.kind = 0;
    }

    public FunctionReferenceAdapter(ObserverList observerList) {
        super(1, observerList, ObserverList.class, "add", "add(Ljava/lang/Object;)Z", 8);
        this.kind = 1;
    }

    public FunctionReferenceAdapter(PipelineContext interceptor) {
        super(1, interceptor, PipelineContext.class, "proceed", "proceed(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 8);
        this.kind = 2;
    }

    @Override
    public final Object invoke(Object p0) {
        byte val = this.kind;
        Object unit = Unit.INSTANCE;
        switch (val) {
            case 0:
                ProtoBuf.Type type = (ProtoBuf.Type) p0;
                // Calling getClass makes a null argument fail here with NullPointerException
                // before simpleType is reached.
                type.getClass();
                return ((TypeDeserializer) this.receiver).simpleType(type, true);
            case 1:
                Object accessor = p0;
                ((ObserverList) this.receiver).add(accessor);
                // The boolean that add returns is discarded and Unit is returned instead.
                return unit;
            default:
                Continuation continuation = (Continuation) p0;
                Object result = ((PipelineContext) this.receiver).proceed(continuation);
                // The coroutine suspension marker is passed back unchanged so that the caller
                // suspends; any completed result is replaced by Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
    }
}
