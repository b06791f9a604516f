// Stand-in for a completion callback interface of an unidentified library.
package unnamed;

public interface Notifier {
    void onDone();
}
