package com.lordalin.nativeupdate.android

/**
 * Immutable, validated engine configuration. Built via [Builder], which enforces the app-key prefix,
 * the channel set, the size limits and the https requirement (plain http only for loopback, which
 * init further limits to debug builds).
 */
public class NativeUpdateConfig private constructor(
    public val serverUrl: String,
    public val apiKey: String,
    public val publicKey: String,
    public val channel: String,
    public val builtInVersion: String?,
    public val requireSignature: Boolean,
    public val maxBundleBytes: Long,
    public val maxUnpackedBytes: Long,
) {
    /** Joins every field, so init can tell an identical configuration from a different one. */
    internal fun fingerprint(): String = listOf(
        serverUrl, apiKey, publicKey, channel, builtInVersion, requireSignature, maxBundleBytes, maxUnpackedBytes,
    ).joinToString("|")

    public companion object {
        /** Valid release channels. */
        private val allowedChannels: Set<String> = setOf("production", "staging", "development")

        // A plain-http test server is allowed only for loopback (debug tooling); everything else must be https.
        internal fun isLoopbackHttp(url: String): Boolean {
            val pattern = "^http://(127\\.0\\.0\\.1|localhost)(:\\d+)?(/.*)?$"
            return pattern.toRegex().matches(url)
        }
    }

    /** Fluent builder; [build] validates everything and returns an immutable config. */
    public class Builder(private val serverUrl: String, private val apiKey: String, private val publicKey: String) {
        private var channel: String = "production"
        private var builtInVersion: String? = null
        /**
         * Signatures are required unless turned off explicitly.
         */
        private var requireSignature: Boolean = true
        /**
         * 100 MiB, 104,857,600 bytes.
         */
        private var maxBundleBytes: Long = 100L * 1024 * 1024
        /**
         * 300 MiB, 314,572,800 bytes.
         */
        private var maxUnpackedBytes: Long = 300L * 1024 * 1024

        /**
         * Setters don't validate; every check waits for build.
         */
        public fun channel(value: String): Builder = apply { channel = value }
        public fun builtInVersion(value: String): Builder = apply { builtInVersion = value }
        public fun requireSignature(value: Boolean): Builder = apply { requireSignature = value }
        public fun maxBundleBytes(value: Long): Builder = apply { maxBundleBytes = value }
        public fun maxUnpackedBytes(value: Long): Builder = apply { maxUnpackedBytes = value }

        public fun build(): NativeUpdateConfig {
            if (!serverUrl.startsWith("https://") && !isLoopbackHttp(serverUrl)) {
                throw NativeUpdateException("INSECURE_URL", "serverUrl must use https")
            }
            if (!apiKey.startsWith("nu_app_")) {
                throw NativeUpdateException(
                    "VALIDATION_ERROR",
                    "apiKey must be the app's nu_app_ key",
                )
            }
            // With requireSignature off a blank key is allowed.
            if (requireSignature && publicKey.isBlank()) {
                throw NativeUpdateException("VALIDATION_ERROR", "publicKey is required when signatures are required")
            }
            if (!allowedChannels.contains(channel)) {
                throw NativeUpdateException(
                    "VALIDATION_ERROR",
                    "channel must be one of ${allowedChannels.joinToString()}",
                )
            }
            // Zero counts as invalid as well as negatives.
            if (maxBundleBytes <= 0 || maxUnpackedBytes <= 0) {
                throw NativeUpdateException("VALIDATION_ERROR", "size limits must be positive")
            }
            return NativeUpdateConfig(
                serverUrl = serverUrl.trimEnd('/'),
                apiKey = apiKey,
                publicKey = publicKey,
                channel = channel,
                builtInVersion = builtInVersion,
                requireSignature = requireSignature,
                maxBundleBytes = maxBundleBytes,
                maxUnpackedBytes = maxUnpackedBytes,
            )
        }
    }
}
