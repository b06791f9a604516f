// Stand-in for a library object that SuspendTask's case 6 refreshes (not identified): its one called member.
package unnamed;

public abstract class RefreshTarget {
    public abstract void refresh();

    public static void refresh(RefreshTarget target) {
        target.refresh();
    }
}
