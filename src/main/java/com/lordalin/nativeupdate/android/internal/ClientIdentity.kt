package com.lordalin.nativeupdate.android.internal

/**
 * Identity of this client and the app it runs in.
 */
data class ClientIdentity(
    val apiKey: String,
    val deviceId: String,
    val currentVersion: String,
    val appVersion: String?,
    val packageName: String,
    val certSha256: String?,
    val clientSdk: String,
    val sdkVersion: String,
    val acceptPayload: String,
    val runtimeKey: String? = null,
)
