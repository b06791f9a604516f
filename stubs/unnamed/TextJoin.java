// Stand-in for the minifier's outlined string concatenation (StringConcatFactory's shapes): joins its parts. Its other
// name StringConcat is an empty subclass.
package unnamed;

public class TextJoin {
    TextJoin() {
    }

    public static String concat(String first, int second, String third, int fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    public static String joinParts(String first, int second, String third, int fourth, String fifth) {
        return concat(first, second, third, fourth, fifth);
    }

    /** The prefix, the value, the suffix. */
    public static String join(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
