/*
 * A flag listener whose event and flag-change callbacks both do nothing.
 */
package unnamed;

public class EmptyCallback implements FlagListener {
    @Override
    public void onEvent() {
    }

    @Override
    public void onFlagChanged(boolean flag) {
    }
}
