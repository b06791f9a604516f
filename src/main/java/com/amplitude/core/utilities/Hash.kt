package com.amplitude.core.utilities

/**
 * Hash helpers.
 */
object Hash {
    /**
     * Computes xxhash32 for the supplied string.
     */
    fun xxHash32(value: String, seed: UInt = 0u): UInt {
        return XxHash32.hash(value, seed)
    }

    /**
     * Computes fnv1a 64-bit hash for the supplied string.
     */
    @OptIn(ExperimentalUnsignedTypes::class)
    fun fnv1a64(value: String): ULong {
        // Empty input returns this offset basis unchanged.
        var hash: ULong = 14695981039346656037u

        val prime: ULong = 1099511628211u

        value.toByteArray(Charsets.UTF_8).forEach { byte ->
            hash = hash xor byte.toUByte().toULong()
            // Xor then multiply is the 1a order; ULong arithmetic wraps modulo 2^64.
            hash *= prime
        }

        return hash
    }
}
