// Stand-in: Kotlin's Function1 under the name the merged lambda class LambdaDispatcher implements it by.
package unnamed;

import kotlin.jvm.functions.Function1;

public interface OneArgFunction extends Function1 {
}
