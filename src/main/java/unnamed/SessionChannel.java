/*
 * A session channel contract covering messages, requests, opening and connecting sessions to a
 * target, and closing.
 */
package unnamed;

public interface SessionChannel {
    void onMessage(Object message);

    SessionHandle openSession(SessionTarget target);

    void onRequest(SessionRequest request);

    void close();

    void connect(SessionTarget target, ConnectOptions options);
}
