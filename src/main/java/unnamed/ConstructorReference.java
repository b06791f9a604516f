package unnamed;

public final class ConstructorReference extends qv2 implements eu2 {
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
