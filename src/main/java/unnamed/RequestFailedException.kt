/*
 * General exception carrying only a message, with no cause or extra fields.
 */
package unnamed

class RequestFailedException(message: String?) : Exception(message)
