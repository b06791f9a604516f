package unnamed;

public abstract class ArgumentChecks {
    /**
     * The compiler treats this as an ordinary void call, so callers still need their own return or
     * throw after it.
     */
    public static final void fail(String str) {
        throw new IllegalArgumentException(str);
    }

    /** Kotlin's assert on a type's argument count (HeroIconComposables.buildArgumentMapping): off, as on Android. */
    public static final void onSizeMismatch(ClassTypeRef classifier) {
    }
}
