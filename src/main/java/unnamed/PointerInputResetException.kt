/*
 * Signals a pointer-input reset as a silent cancellation with a fixed message.
 */
package unnamed

internal class PointerInputResetException : SilentCancellationException("Pointer input was reset")
