/*
 * Signals a dependency cycle, putting the cycle's elements, rendered by Arrays.toString, into the
 * message.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import com.google.firebase.components.DependencyException;

public class DependencyCycleException extends DependencyException {
    public DependencyCycleException(ArrayList cycle) {
        super("Dependency cycle detected: " + Arrays.toString(cycle.toArray()));
    }
}
