// Stand-in: Kotlin's Function2 under the name the compiled schedules and two-step screens give it; the lambdas
// that the screens cast to it implement it.
package unnamed;

import kotlin.jvm.functions.Function2;

public interface Action2 extends Function2 {
}
