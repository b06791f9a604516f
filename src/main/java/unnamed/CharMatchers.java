package unnamed;

/**
 * Holds shared character predicates and is never instantiated.
 */
public abstract class CharMatchers {
    // Characters from NUL to space plus the listed separators.
    public static final CharPredicate UNSAFE_CHARS =
            CharPredicates.rangeMatcher(new CharSpan('\0', ' ')).and(CharPredicates.charsMatcher("\"(),/:;<=>?@[\\]{}"));
}
