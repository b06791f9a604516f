/*
 * Interface that extends Extension and declares nothing further.
 */
package unnamed;

public interface MarkerInterface extends Extension {
}
