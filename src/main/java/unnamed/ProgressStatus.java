/*
 * Labels a byte state for display: toString returns "IN_PROGRESS" when state is 0 and "SUCCESS"
 * for every other value, including negatives.
 */
package unnamed;

public final class ProgressStatus extends Identity {
    public final byte state;
    public ProgressStatus(final byte state) {
        this.state = state;
    }

    @Override public final String toString() {
        switch (this.state) {
            case 0:
                return "IN_PROGRESS";
            default:
                return "SUCCESS";
        }
    }
}
