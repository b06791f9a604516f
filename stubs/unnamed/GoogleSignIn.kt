// Stand-in: Google sign-in as GoogleIdTokenProvider calls it under its R8 names: googleid's
// GetGoogleIdOption builder (ChallengeBuilder -> CodeChallenge) and GoogleIdTokenCredential (not
// served by a registry), and Credential Manager's Google account picker (CredentialProvider). The
// device's Google account is the system property `netcage.googleAccount` (an email); without it
// there is none. The ID token it hands back is an unsigned JWT from accounts.google.com that carries
// the option's nonce hash, which the backend stand-in (stubs/backendserver) accepts.
package unnamed

import android.content.Context
import android.os.Bundle
import android.util.Base64
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetCustomCredentialOption
import androidx.credentials.exceptions.NoCredentialException
import java.security.MessageDigest
import org.json.JSONObject

/** GetGoogleIdOption: asks for a Google ID token bound to a nonce hash. */
class CodeChallenge(data: Bundle) : GetCustomCredentialOption(GoogleIdTokenCredential.TYPE, data, data, false)

/** GetGoogleIdOption.Builder. */
class ChallengeBuilder {
    private val data = Bundle()

    /** Offers every Google account on the device, not only those that signed in before. */
    fun applyDefaults() = data.putBoolean("filter_by_authorized_accounts", false)

    /** Signs in at once when the device has a single account. */
    fun applyOptions() = data.putBoolean("auto_select_enabled", true)

    fun setNonce(nonce: String) = data.putString("nonce", nonce)

    fun build() = CodeChallenge(data)
}

/** GoogleIdTokenCredential: [C] is createFrom(data), [h] its ID token. */
class GoogleIdTokenCredential private constructor(private val idToken: String) {
    fun h(): String = idToken

    companion object {
        const val TYPE = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        const val ID_TOKEN = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN"

        @JvmStatic
        fun C(data: Bundle) = GoogleIdTokenCredential(requireNotNull(data.getString(ID_TOKEN)) { "not a Google ID token credential" })
    }
}

/** Credential Manager's getCredential with the Google account provider. */
object CredentialProvider {
    suspend fun get(context: Context, request: GetCredentialRequest): GetCredentialResponse {
        val option = request.credentialOptions.filterIsInstance<CodeChallenge>().firstOrNull()
        val email = System.getProperty("netcage.googleAccount")
        if (option == null || email.isNullOrBlank()) throw NoCredentialException("No Google account on this device")
        val now = System.currentTimeMillis() / 1000
        val claims = JSONObject()
            .put("iss", "https://accounts.google.com")
            .put("aud", context.packageName)
            .put("sub", MessageDigest.getInstance("SHA-256").digest(email.toByteArray()).joinToString("", transform = Padding(24)).take(21))
            .put("email", email)
            .put("iat", now)
            .put("exp", now + 3600)
        option.requestData.getString("nonce")?.let { claims.put("nonce", it) }
        val flags = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        val token = Base64.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray(), flags) + "." +
            Base64.encodeToString(claims.toString().toByteArray(), flags) + "."
        return GetCredentialResponse(CustomCredential(GoogleIdTokenCredential.TYPE, Bundle().apply { putString(GoogleIdTokenCredential.ID_TOKEN, token) }))
    }
}

/** The R8 lambda class of `joinToString` transforms; kind 24 writes a byte as two lowercase hex digits. */
class Padding(private val kind: Int) : (Byte) -> CharSequence {
    override fun invoke(b: Byte): CharSequence = "%02x".format(b)
}

/** Kotlin's Charsets under its R8 name. */
object TextCharsets {
    @JvmField val NONCE = Charsets.UTF_8
    @JvmField val DEFAULT = Charsets.UTF_8
}
