/*
 * GetCredentialException whose type string is the user-cancelled credential error type, carrying
 * an optional message.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.credentials.exceptions.GetCredentialException

class CredentialCancelledException(s: CharSequence?) : GetCredentialException("android.credentials.GetCredentialException.TYPE_USER_CANCELED", s)
