// Stand-in for kotlin-stdlib's Reader.readText under the name SuspendTask calls it by.
package unnamed;

import java.io.Reader;

import kotlin.io.TextStreamsKt;

public final class ReaderText {
    private ReaderText() {
    }

    public static String readAll(Reader reader) {
        return TextStreamsKt.readText(reader);
    }
}
