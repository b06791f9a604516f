// Stand-in for Amplitude analytics-core's file-private XxHash32 (Hash.kt calls it; the real one is
// private to the library's Hash.kt). Hands on to lz4-java's XXH32 over the string's UTF-8 bytes.
package com.amplitude.core.utilities

import net.jpountz.xxhash.XXHashFactory

internal object XxHash32 {
    fun hash(value: String, seed: UInt): UInt {
        val bytes = value.toByteArray(Charsets.UTF_8)
        return XXHashFactory.safeInstance().hash32().hash(bytes, 0, bytes.size, seed.toInt()).toUInt()
    }
}
