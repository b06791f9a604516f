// Stand-in for a library object that SuspendTask's case 4 switches off (not identified): its one called member.
package unnamed;

public interface StateToggle {
    void setEnabled(boolean enabled);
}
