// Stand-in: Kotlin's Function0 under the name the compiled schedules and two-step screens give it; the lambdas
// that the screens cast to it implement it.
package unnamed;

import kotlin.jvm.functions.Function0;

public interface Action0 extends Function0 {
}
