// Stand-in: Kotlin's Charsets.UTF_8 under the name StateMachineContinuation reads it by.
package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class AppCharsets {
    public static final Charset DEFAULT = Charsets.UTF_8;

    private AppCharsets() {
    }
}
