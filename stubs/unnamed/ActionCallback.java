// Stand-in: Kotlin's Function0 under the name the decompiled callbacks use.
package unnamed;

import kotlin.jvm.functions.Function0;

public interface ActionCallback extends Function0<Object> {
}
