package unnamed;

import kotlin.ranges.CharRange;

/**
 * Holds shared character predicates and is never instantiated.
 */
public abstract class CharMatchers {
    // Characters from NUL to space plus the listed separators.
    public static final CharPredicate UNSAFE_CHARS =
            CharPredicates.rangeMatcher(new CharRange('\0', ' ')).or(CharPredicates.charsMatcher("\"(),/:;<=>?@[\\]{}"));
}
