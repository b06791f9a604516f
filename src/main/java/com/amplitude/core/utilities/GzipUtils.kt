/*
 * Compresses a string into GZIP bytes held entirely in memory.
 */
package com.amplitude.core.utilities

import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

/**
 * GZIP compression helper.
 */
object GzipUtils {
    fun compress(data: String): ByteArray {
        val bos = ByteArrayOutputStream()
        // Closing the GZIP stream through use writes its trailer before the buffer is read; the
        // string is encoded with the platform default charset.
        GZIPOutputStream(bos).use { it.write(data.toByteArray()) }
        return bos.toByteArray()
    }
}
