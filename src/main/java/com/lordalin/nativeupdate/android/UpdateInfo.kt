package com.lordalin.nativeupdate.android

/**
 * Metadata for an update.
 */
data class UpdateInfo(
    val version: String,
    val bundleId: String,
    val downloadUrl: String,
    val checksum: String,
    val signature: String?,
    val signatureAlgorithm: String?,
    val payloadType: String,
    val size: Long,
    val mandatory: Boolean,
    val releaseNotes: String?,
    val minNativeVersion: String?,
    val delta: DeltaInfo? = null,
)
