package unnamed;

public final class PostActionContinuation
        extends sb8
        implements gu2 {
    public final u54 owner;
    public final String text;

    public PostActionContinuation(u54 owner, String text, rc1 continuation) {
        super(1, continuation);
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final rc1 create(rc1 continuation) {
        return new PostActionContinuation(this.owner, this.text, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Builds a fresh instance with the same owner and text and runs it at once, resuming with
        // ay8.a.
        return ((PostActionContinuation) create((rc1) obj)).invokeSuspend(ay8.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        t47.i0(obj);
        // Hands owner.e a new s54 built from the owner and text.
        this.owner.e.b(new s54(this.owner, this.text));
        return ay8.a;
    }
}
