package com.amplitude.core.utilities

/**
 * Sampling helpers.
 */
object Sample {
    /**
     * Returns true when the deterministic seed falls below the requested sample rate.
     */
    fun isInSample(seed: String, sampleRate: Double): Boolean {
        val xx = Hash.xxHash32(seed).toULong()
        val xx64 = xx * 0x1F.toULong()
        val finalHash = xx64 % 1_000_000U

        // The ratio lies in [0, 1), so rate 0 never samples and 1 always does.
        return (finalHash.toDouble() / 1_000_000) < sampleRate
    }
}
