// Stand-in for the unidentified (minified) owner of the ActivityContinuation frame: the suspend function process that
// the frame re-enters when it resumes, and the class's $stable field that the frame reads (the field keeps the JVM
// default).
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class ActivityCoordinator {
    public static int stable;

    public abstract Object process(Object first, Object second, Continuation continuation);
}
