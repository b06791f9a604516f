/*
 * Requests a Google ID token through the Credential Manager, bound to a fresh random nonce.
 * fetchGoogleIdToken stops early when clientIdValid is false. Otherwise it builds a 32-byte random
 * nonce and sends a credential option from createCodeChallenge, which carries the nonce's SHA-256
 * hash. Credential exceptions are turned into FailureType values, and the result pairs the token
 * with the unhashed nonce.
 */
package unnamed

import android.content.Context
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException as CredentialRequestException
import androidx.credentials.exceptions.NoCredentialException as NoCredentialAvailableException
import java.security.MessageDigest
import java.security.SecureRandom

class GoogleIdTokenProvider(
    context: Context
) {

    /**
     * Computed once per instance from a fixed literal; when false, every fetch throws
     * NotConfigured.
     */
    val clientIdValid = !Strings.isBlankText("GOOGLE_CLIENT_ID_PLACEHOLDER.apps.googleusercontent.com")

    companion object {

        @JvmStatic
        fun createCodeChallenge(nonce: String): CodeChallenge {
            val challengeBuilder = ChallengeBuilder()
            challengeBuilder.applyDefaults()
            challengeBuilder.applyOptions()

            val bytes = MessageDigest.getInstance("SHA-256").let {
                it.digest(nonce.toByteArray(TextCharsets.NONCE))
            }
            val hash = bytes.joinToString("", transform = Padding(24))
            challengeBuilder.setNonce(hash)

            return challengeBuilder.build()
        }
    }

    suspend fun fetchGoogleIdToken(context: Context): GoogleIdTokenResult {
        if (!clientIdValid) {
            throw GoogleIdTokenException(FailureType.NotConfigured)
        }

        val nonceBytes = ByteArray(32)
        SecureRandom().nextBytes(nonceBytes)

        val nonce = nonceBytes.joinToString("", transform = Padding(24))
        val response = try {
            val builder = GetCredentialRequest.Builder()
            builder.addCredentialOption(createCodeChallenge(nonce))

            val getCredentialRequest = builder.build()
            CredentialProvider.get(context, getCredentialRequest)
        } catch (e: CredentialRequestException) {
            // Cancellation maps to Cancelled and a missing credential to NoGoogleAccount; every
            // other case is Unknown, and the original exception is kept as the cause.
            val type = when (e) {
                is CredentialCancelledException -> FailureType.Cancelled
                is NoCredentialAvailableException -> FailureType.NoGoogleAccount
                else -> FailureType.Unknown
            }
            throw GoogleIdTokenException(type, e)
        }

        val credential = response.credential
        // Only a Google ID token credential is accepted; any other type fails as Unknown.
        if (credential.type != "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
            throw GoogleIdTokenException(FailureType.Unknown)
        }

        val idToken = GoogleIdTokenCredential.C(credential.data).h()

        return GoogleIdTokenResult(idToken, nonce)
    }
}
