/*
 * Unchecked exception with a fixed message for a request whose data is null.
 */
package unnamed

class NullRequestDataException : RuntimeException("The request's data is null.")
