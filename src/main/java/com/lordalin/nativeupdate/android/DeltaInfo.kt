package com.lordalin.nativeupdate.android

/**
 * Data class for delta update information
 */
data class DeltaInfo(
    val fromVersion: String,
    val patchUrl: String,
    val patchSize: Long,
    val patchChecksum: String,
    val targetChecksum: String
)
