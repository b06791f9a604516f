// Stand-in for a lifecycle-bound request delegate interface of an unidentified image library: it waits for its
// lifecycle, starts, and unregisters.
package unnamed;

import kotlin.coroutines.Continuation;

public interface Awaiter {
    Object await(Continuation continuation);

    void start();

    void unregister();
}
