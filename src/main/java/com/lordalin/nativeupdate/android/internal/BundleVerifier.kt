/*
 * Checks a bundle file in two ways, reading it in 64 KiB chunks so the whole zip is never held in
 * memory. checksumMatches compares the file's SHA-256 hex with the expected value, after trimming
 * it and ignoring case. signatureValid turns a PEM or bare base64 X.509 RSA public key into a key,
 * then checks a base64 SHA256withRSA signature over the file's bytes.
 */
package com.lordalin.nativeupdate.android.internal

import java.io.File
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.Base64

/**
 * Streams bundle zips through SHA-256 and RSA/SHA-256 signature verification.
 */
internal object BundleVerifier {
    fun checksumMatches(file: File, expected: String): Boolean {
        if (expected.isBlank()) return false // a blank checksum never matches
        return sha256Hex(file).equals(expected.trim(), ignoreCase = true)
    }

    fun sha256Hex(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buf = ByteArray(64 * 1024)
            while (true) {
                val n = input.read(buf)
                if (n < 0) break
                digest.update(buf, 0, n)
            }
        }
        // Each byte becomes two lowercase hex digits, so a digest always gives 64 characters;
        // bytes 0xAB, 0x01 start "ab01".
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    fun signatureValid(file: File, signatureBase64: String, publicKey: String): Boolean = try {
        // The PEM header and footer are removed first, because their letters are valid base64 and
        // the MIME decoder would take them as key data. The decoder only skips characters outside
        // the alphabet.
        val keyBytes = Base64.getMimeDecoder().decode(
            publicKey.replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
                .replace(Regex("\\s"), ""),
        )
        val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(keyBytes))
        val sig = Signature.getInstance("SHA256withRSA")
        sig.initVerify(key)
        file.inputStream().use { input ->
            val buf = ByteArray(64 * 1024)
            while (true) {
                val n = input.read(buf)
                if (n < 0) break
                sig.update(buf, 0, n)
            }
        }
        sig.verify(Base64.getMimeDecoder().decode(signatureBase64.trim()))
    } catch (e: Exception) {
        // A malformed key, bad base64 or an unreadable file reports an invalid signature instead
        // of throwing.
        false
    }
}
