// Stand-in for the obfuscated library exception that ShortTextException extends (a message-only exception).
package unnamed

open class jb6(message: String) : Exception(message)
