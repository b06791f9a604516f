/*
 * Keeps the shared coroutine name used for the websocket pong coroutine.
 */
package unnamed;

import kotlinx.coroutines.CoroutineName;

public abstract class WebSocketKeepAlive {
    public static final CoroutineName pongerFactory = new CoroutineName("ws-ponger");

    static {
        new CoroutineName("ws-pinger");
    }
}
