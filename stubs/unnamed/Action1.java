// Stand-in: Kotlin's Function1 under the name the compiled schedules and two-step screens give it; the lambdas
// that the screens cast to it implement it.
package unnamed;

import kotlin.jvm.functions.Function1;

public interface Action1 extends Function1 {
}
