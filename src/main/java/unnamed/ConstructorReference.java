/*
 * Kotlin function reference to the no-argument constructor of ConstructedValue: the shared
 * INSTANCE records owner, name and signature for reflection, and each invoke call returns a fresh
 * ConstructedValue.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ConstructorReference extends FunctionReferenceImpl implements Function0 {

    public static final ConstructorReference INSTANCE = new ConstructorReference(0, ConstructedValue.class, "<init>", "<init>()V", 0);

    @Override
    public final Object invoke() {
        return new ConstructedValue();
    }

    public ConstructorReference(int arity, Class owner, String name, String signature, int flags) {
        super(
                arity,
                owner,
                name,
                signature,
                flags
        );
    }
}
