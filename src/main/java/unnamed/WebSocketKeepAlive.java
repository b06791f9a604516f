package unnamed;

/**
 * Holds the shared ws-ponger factory, which is created once when the class loads.
 */
public abstract class WebSocketKeepAlive {
    public static final NamedFactory pongerFactory = new NamedFactory("ws-ponger");

    static {
        new NamedFactory("ws-pinger");
    }
}
