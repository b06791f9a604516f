/*
 * Kotlin property reference that reads and writes the int flags field of a MetadataElement through
 * one shared instance.
 */
package unnamed;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

/* Mutable property reference to the `flags` field of MetadataElement. */
public final class FlagsProperty extends MutablePropertyReference1Impl {
    public static final FlagsProperty INSTANCE = new FlagsProperty(MetadataElement.class, "flags", "getFlags$org_jetbrains_kotlin_kotlin_metadata()I", 0);

    @Override
    public final Object get(Object receiver) {
        // Returns the int field boxed as an Integer.
        return ((MetadataElement) receiver).flags;
    }

    /**
     * Accepts any Number and narrows it with intValue, so a Long value is cut down to an int.
     */
    @Override
    public final void set(Object receiver, Object value) {

        ((MetadataElement) receiver).flags = ((Number) value).intValue();
    }

    public FlagsProperty(Class ownerClass, String propertyName, String propertySignature, int arity) {
        super(ownerClass, propertyName, propertySignature, arity);
    }
}
