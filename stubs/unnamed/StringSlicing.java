// Stand-in: the string facade's other name; its members are Strings'.
package unnamed;

public final class StringSlicing extends Strings {
    private StringSlicing() {
    }
}
