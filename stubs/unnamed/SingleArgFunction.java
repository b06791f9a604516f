// Stand-in: Kotlin's Function1 under the name a decompiled frame's fields use.
package unnamed;

import kotlin.jvm.functions.Function1;

public interface SingleArgFunction extends Function1<Object, Object> {
}
