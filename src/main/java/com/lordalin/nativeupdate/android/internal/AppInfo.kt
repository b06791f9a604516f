/*
 * Reads the running app's own package record from PackageManager to report its version identity,
 * debuggable flag, version name and the SHA-256 of its signing certificate. Every package lookup
 * goes through packageInfo, which uses the PackageInfoFlags overload on API 33 and later and the
 * int-flags overload below that. Lookup or hashing failures do not propagate: runCatching turns
 * them into "unknown" for the identity and null for the version name and certificate.
 */
package com.lordalin.nativeupdate.android.internal

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import java.security.MessageDigest

object AppInfo {

    /**
     * The running app's version identity. `perInstall` also folds in lastUpdateTime so
     * same-version rebuilds on the same device are distinguished.
     */
    fun binaryIdentity(context: Context, perInstall: Boolean = false): String = runCatching {
        val info = packageInfo(context, 0)
        // From API 28, longVersionCode is read because it also carries the major version code;
        // older devices widen the deprecated int versionCode.
        val code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode
        else @Suppress("DEPRECATION") info.versionCode.toLong()
        // Version code 42 with name "1.3.0" gives "42:1.3.0". With perInstall, the install's
        // lastUpdateTime in epoch millis is appended as a third part.
        if (perInstall) "$code:${info.versionName}:${info.lastUpdateTime}"
        else "$code:${info.versionName}"
    }.getOrDefault("unknown")

    fun isDebuggable(context: Context): Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    fun versionName(context: Context): String? =
        runCatching { packageInfo(context, 0).versionName }.getOrNull()

    /** Signing certificate (leaf) SHA-256, uppercase hex pairs. */
    fun signingCertSha256(context: Context): String? = runCatching {
        val sigs: Array<Signature>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val si = packageInfo(context, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo
            when {
                si == null -> null
                // With several signers, the first APK signer is hashed. Otherwise the rotation
                // history, stored oldest first, is reversed so that the current certificate comes
                // first.
                si.hasMultipleSigners() -> si.apkContentsSigners
                else -> si.signingCertificateHistory?.reversedArray()
            }
        } else {
            @Suppress("DEPRECATION")
            packageInfo(context, PackageManager.GET_SIGNATURES).signatures
        }
        val sig = sigs?.firstOrNull() ?: return@runCatching null
        // The encoded certificate bytes are hashed and printed as two uppercase hex digits per
        // byte, so byte 0x0a becomes "0A".
        MessageDigest.getInstance("SHA-256").digest(sig.toByteArray())
            .joinToString("") { "%02X".format(it) }
    }.getOrNull()

    private fun packageInfo(context: Context, flags: Int): PackageInfo =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getPackageInfo(
                context.packageName, PackageManager.PackageInfoFlags.of(flags.toLong())
            )
        } else {
            @Suppress("DEPRECATION") context.packageManager.getPackageInfo(context.packageName, flags)
        }
}
