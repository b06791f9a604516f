package unnamed

/**
 * The fixed type string marks a user cancellation; the message may be null.
 */
class CredentialCancelledException(s: CharSequence?) : CredentialException(s, "android.credentials.GetCredentialException.TYPE_USER_CANCELED")
