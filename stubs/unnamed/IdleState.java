// Stand-in: the idle state a FlagController is set back to.
package unnamed;

public final class IdleState {
    public static final IdleState INSTANCE = new IdleState();

    private IdleState() {
    }
}
