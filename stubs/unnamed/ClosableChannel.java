// Stand-in for a channel of an unidentified library that its error handler closes.
package unnamed;

public interface ClosableChannel {
    void close();
}
