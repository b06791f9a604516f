// Stand-in for the factory of CharPredicate character classes (CharMatchers uses it).
package unnamed;

import kotlin.ranges.CharRange;

public final class CharPredicates {
    private CharPredicates() {
    }

    public static CharPredicate rangeMatcher(CharRange range) {
        return range::contains;
    }

    public static CharPredicate charsMatcher(String chars) {
        return c -> chars.indexOf(c) >= 0;
    }
}
