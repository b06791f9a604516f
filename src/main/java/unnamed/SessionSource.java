package unnamed;

/** Provides the current session state and the user's settings. */
public interface SessionSource {

    /** The current session state. */
    SessionState getSession();

    /** The user's current settings. */
    UserSettings getSettings();
}
