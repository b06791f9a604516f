/*
 * A contract that maps a Request to a Flow2.
 */
package unnamed;

public interface SourceProvider {
    Flow2 provide(Request request);
}
