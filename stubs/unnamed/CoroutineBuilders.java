// Stand-in: launch's other name; its members are CoroutineLaunchers'.
package unnamed;

public final class CoroutineBuilders extends CoroutineLaunchers {
    private CoroutineBuilders() {
    }
}
