/*
 * Four return behaviours with no fields or methods of their own.
 */
package unnamed;

public enum ReturnKind {
    RETURNS_CONSTANT,
    CALLS,
    RETURNS_NOT_NULL,
    RETURNS_RESULT_OF;

}
