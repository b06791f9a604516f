/*
 * Carries a configuration error message as a Throwable; the message may be null.
 */
package unnamed

class ConfigException(message: String?) : Throwable(message)
