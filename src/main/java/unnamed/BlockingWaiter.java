/*
 * Blocks the calling thread until a value arrives on a WaitChannel built in the constructor; a
 * ClosedMarker result becomes an Exception carrying the channel's cause.
 */
package unnamed;

public final class BlockingWaiter {
    public final WaitChannel waiter;

    public BlockingWaiter() {
        int capacity = -1;
        int mode = 6;
        this.waiter = TitleText.create(capacity, mode, null);
    }

    public final void await() {
        try {
            Object result = waiter.receive(null);
            if (result instanceof ClosedMarker) {
                throw new Exception("Waiter.wait failed", ChannelResults.causeOf(result));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
