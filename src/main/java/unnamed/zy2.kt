@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.credentials.exceptions.domerrors.DomError
import androidx.credentials.exceptions.publickeycredential.GetPublicKeyCredentialException

/**
 * Subclass of [az2] for public key get requests that failed with a DOM error.
 */
public class zy2 : GetPublicKeyCredentialException {
    /**
     * Constructs a [zy2].
     *
     * @param message the error message to be shown
     */
    public constructor(
        domError: DomError,
        message: String?
    ) : super(
        TYPE_PREFIX + domError.type,
        message
    ) {
        require((TYPE_PREFIX + domError.type).isNotEmpty()) { "type must not be empty" }
    }

    internal companion object {
        internal const val DEFAULT_CODE: Int = 0

        /**
         * Prepended to domError.a to build the type passed to az2; this constant is non-empty, so
         * the constructor check holds.
         */
        private const val TYPE_PREFIX = "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/"
    }
}
