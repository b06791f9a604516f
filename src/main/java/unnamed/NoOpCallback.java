/*
 * A shared singleton Notifier whose onDone does nothing.
 */
package unnamed;

public final class NoOpCallback implements Notifier {

    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final void onDone() {}
}
