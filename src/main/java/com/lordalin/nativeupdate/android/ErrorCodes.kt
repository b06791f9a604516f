/*
 * Groups the update error codes as string constants, each equal to its own name.
 */
package com.lordalin.nativeupdate.android

/**
 * Error codes for NativeUpdate
 */
object ErrorCodes {
    /**
     * These are compile-time constants, so callers inline the strings and compare codes by string
     * equality.
     */
    const val DOWNLOAD_ERROR = "DOWNLOAD_ERROR"
    const val CHECKSUM_ERROR = "CHECKSUM_ERROR"
    const val SIGNATURE_ERROR = "SIGNATURE_ERROR"
    const val EXTRACTION_ERROR = "EXTRACTION_ERROR"
    const val NETWORK_ERROR = "NETWORK_ERROR"
    const val INSECURE_URL = "INSECURE_URL"
    const val NOT_INITIALIZED = "NOT_INITIALIZED"
    const val VALIDATION_ERROR = "VALIDATION_ERROR"
}
