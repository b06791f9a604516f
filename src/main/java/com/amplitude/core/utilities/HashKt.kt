/*
 * Formats a ULong as lowercase hex, left-padded with zeros to 16 digits, so 255 becomes
 * 00000000000000ff.
 */
package com.amplitude.core.utilities

@OptIn(ExperimentalUnsignedTypes::class)
fun ULong.toHexString(): String {
    return toString(16).padStart(16, '0')
}
