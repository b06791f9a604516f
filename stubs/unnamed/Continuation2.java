// Stand-in for Kotlin's ContinuationImpl (kotlin.coroutines.jvm.internal, internal to kotlin-stdlib): the base of a
// suspend function's frame, under the name the decompiled frames extend.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class Continuation2 extends ContinuationImpl {
    protected Continuation2(Continuation completion) {
        super(completion);
    }
}
