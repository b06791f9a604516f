// Stand-in for a library controller that SuspendTask's case 8 resets and sets idle (not identified).
package unnamed;

public interface FlagController extends FlagToken {
    void reset();

    void setState(Object state);
}
