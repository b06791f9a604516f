/*
 * Wraps one suspend step that builds an s54 from the owner and text and passes it to owner.e.b,
 * then finishes with ay8.a without suspending. create copies owner and text onto a new
 * continuation, which invoke then runs.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class PostActionContinuation
        extends SuspendLambda
        implements Function1<Object, Object> {
    public final u54 owner;
    public final String text;

    public PostActionContinuation(u54 owner, String text, Continuation continuation) {
        super(1, continuation);
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new PostActionContinuation(this.owner, this.text, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Each call builds a fresh instance through create, so repeated invocations share no
        // coroutine state.
        return ((PostActionContinuation) create((Continuation) obj)).invokeSuspend(ay8.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown here, before anything is passed to owner.e.
        ResultKt.throwOnFailure(obj);
        this.owner.e.b(new s54(this.owner, this.text));
        return ay8.a;
    }
}
