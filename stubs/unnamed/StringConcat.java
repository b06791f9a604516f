// Stand-in: the outlined string concatenation's other name; its members are TextJoin's.
package unnamed;

public final class StringConcat extends TextJoin {
    private StringConcat() {
    }
}
