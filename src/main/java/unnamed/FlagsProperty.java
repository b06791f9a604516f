package unnamed;

/* Mutable property reference to the `flags` field of MetadataElement. */
public final class FlagsProperty extends MutablePropertyRef {
    /**
     * The single shared instance. Its signature string names the JVM getter, which returns int
     * (I).
     */
    public static final FlagsProperty INSTANCE = new FlagsProperty(MetadataElement.class, "flags", "getFlags$org_jetbrains_kotlin_kotlin_metadata()I", 0);

    @Override
    public final Object get(Object receiver) {
        return ((MetadataElement) receiver).flags;
    }

    /**
     * Any Number is accepted and narrowed with intValue, so a Long or Double is truncated to int.
     */
    @Override
    public final void setValue(Object receiver, Object value) {
        ((MetadataElement) receiver).flags = ((Number) value).intValue();
    }

    public FlagsProperty(Class ownerClass, String propertyName, String propertySignature, int arity) {
        super(ownerClass, propertyName, propertySignature, arity);
    }
}
