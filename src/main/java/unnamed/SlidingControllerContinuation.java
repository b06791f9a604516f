/*
 * Continuation for SlidingController.slide: resuming it stores the outcome, sets the sign bit of
 * state and calls slide again, with null and zero arguments and this object as the continuation.
 */
package unnamed;

final public class SlidingControllerContinuation extends Continuation2 {
    public Object result;
    public int state;
    public SlidingController owner;
    public SlideStep request;
    public SlideStep buffer;
    public ScrollFlingController channel;
    public dh7 cursor;

    @Override
    public final Object invokeSuspend(Object outcome) {
        result = outcome;
        state |= Integer.MIN_VALUE;
        return SlidingController.slide(null, null, null, null, null, 0L, this);
    }

    public SlidingControllerContinuation(rc1 continuation) {
        super(continuation);
    }
}
