// Stand-in: kotlin.jvm.functions.Function1 (raw, as compiled lambdas and function references implement it) under
// the made-up name of the library fragments ScopedBlockRunner and FunctionReferenceAdapter.
package unnamed;

import kotlin.jvm.functions.Function1;

public interface ComposableLambda extends Function1 {
}
