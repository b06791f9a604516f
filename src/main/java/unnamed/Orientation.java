/*
 * Two-value direction enum: Horizontal has ordinal 0, Vertical ordinal 1.
 */
package unnamed;

public enum Orientation {
    Horizontal,
    Vertical
}
