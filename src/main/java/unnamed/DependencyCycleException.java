package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public class DependencyCycleException extends ss1 {
    /**
     * The message lists the cycle elements in order, for example "Dependency cycle detected: [a,
     * b, a]".
     */
    public DependencyCycleException(ArrayList cycle) {
        super("Dependency cycle detected: " + Arrays.toString(cycle.toArray()), 0);
    }
}
