// Stand-in: kotlinx.serialization's default Json under the name the decompiled files read it by.
package unnamed;

import kotlinx.serialization.json.Json;

public final class JsonFormat {
    public static final Json DEFAULT = Json.Default;

    private JsonFormat() {
    }
}
