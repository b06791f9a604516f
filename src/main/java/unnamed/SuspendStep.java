/*
 * A continuation for a Stage: on resume it stores the value, flags the label and re-runs the
 * stage's runOrSuspend with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendStep extends ContinuationImpl {
    public Object result;
    public final Stage source;
    public int label;

    public SuspendStep(Stage stage, Continuation continuation) {
        super(continuation);
        this.source = stage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        Object runOrSuspend = this.source.runOrSuspend(this);
        // The suspended marker passes through unchanged; any other result is boxed via
        // Outcome.box.
        return runOrSuspend == CoroutineSingletons.COROUTINE_SUSPENDED ? runOrSuspend : Outcome.box(runOrSuspend);
    }
}
