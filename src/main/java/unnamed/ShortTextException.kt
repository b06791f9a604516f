/*
 * Exception type that hands its message straight to jb6's constructor.
 */
package unnamed

class ShortTextException(message: String) : jb6(message)
