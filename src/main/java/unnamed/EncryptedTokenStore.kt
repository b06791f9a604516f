/*
 * Keeps one token encrypted in a preferences DataStore under an AES-GCM key held in the Android
 * Keystore. saveToken checks the token's format, encrypts it with a keystore-chosen IV and stores
 * IV plus ciphertext as one Base64 string. loadToken reverses those steps; a decode, decryption or
 * format failure yields null and erases the stored entry. getSecretKey reuses the keystore entry
 * or creates it on first use, so saving and loading share one key.
 */
package unnamed

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.security.KeyStore
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import kotlinx.coroutines.flow.first

class EncryptedTokenStore(private val context: Context) {

    companion object {
        @JvmField
        val PREFERENCE_KEY = stringPreferencesKey("encrypted_token")

        @JvmStatic
        fun getSecretKey(): SecretKey {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)

            // The safe cast gives null when the alias is absent or holds a non-secret key, which
            // falls through to generating a key.
            val key = keyStore.getKey("netcage_mfa_device_trust", null) as? SecretKey
            if (key != null)
                return key

            val alias = "netcage_mfa_device_trust"
            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            val spec = KeyGenParameterSpec.Builder(
                alias,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setRandomizedEncryptionRequired(true)
                .build()

            keyGenerator.init(spec)
            return keyGenerator.generateKey()
        }
    }

    suspend fun saveToken(token: String) {
        // Accepts exactly 43 characters from letters, digits, underscore and hyphen; anything else
        // is rejected before encryption.
        if (!Pattern.compile("[A-Za-z0-9_-]{43}").matcher(token).matches()) {
            throw IllegalArgumentException("Failed requirement.")
            return
        }

        val cipher = Cipher.getInstance("AES/GCM/NoPadding").apply {
            init(Cipher.ENCRYPT_MODE, getSecretKey())
        }

        val iv = cipher.iv
        val encrypted = cipher.doFinal(token.toByteArray(Charsets.UTF_8))
        // The IV goes first so loadToken can split at byte 12; GCM appends its 128-bit tag to the
        // ciphertext.
        val combined = iv + encrypted

        context.tokenDataStore.edit {
            it[PREFERENCE_KEY] = Base64.encodeToString(combined, Base64.NO_WRAP)
        }
    }

    suspend fun loadToken(): String? {
        val prefs = context.tokenDataStore.data.first()
        val encodedToken = prefs[PREFERENCE_KEY] as String? ?: return null

        val token = runCatching {
            val combined = Base64.decode(encodedToken, Base64.NO_WRAP)
            // 28 is the 12-byte IV plus the 16-byte tag, so a shorter value cannot hold any
            // ciphertext; a 43-character token stores 12 + 43 + 16 = 71 bytes.
            require(combined.size > 28) // 12-byte IV is prefixed before the encrypted data

            val cipher = Cipher.getInstance("AES/GCM/NoPadding").apply {
                init(Cipher.DECRYPT_MODE, getSecretKey(), GCMParameterSpec(128, combined.copyOfRange(0, 12)))
            }

            val decrypted = cipher.doFinal(combined.copyOfRange(12, combined.size))
            val tokenValue = decrypted.toString(Charsets.UTF_8)

            if (!Pattern.compile("[A-Za-z0-9_-]{43}").matcher(tokenValue).matches())
                null
            else
                tokenValue
        }.getOrNull()

        // Removing the unreadable entry makes later loads return null at once instead of failing
        // decryption again.
        if (token == null)
            clearToken()

        return token
    }

    suspend fun clearToken() {
        context.tokenDataStore.edit { prefs ->
            prefs.remove(PREFERENCE_KEY)
        }
    }

}
