// Stand-in for the minifier's outlined string concatenation (StringConcatFactory's shapes): joins its parts.
package unnamed;

public final class TextJoin {
    private TextJoin() {
    }

    public static String concat(String first, int second, String third, int fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }
}
