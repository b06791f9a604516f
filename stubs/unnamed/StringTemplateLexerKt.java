// Stand-in: Room's column lookup under the name WorkSpecQuery calls it by (see Utils).
package unnamed;

public final class StringTemplateLexerKt {
    private StringTemplateLexerKt() {
    }

    public static int columnIndex(SupportStatement statement, String name) {
        return Utils.columnIndex(statement, name);
    }
}
