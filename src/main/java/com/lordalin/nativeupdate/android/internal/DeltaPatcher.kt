package com.lordalin.nativeupdate.android.internal

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Base64
import org.json.JSONException
import org.json.JSONObject

/**
 * Applies an `NUDELTA/1` patch on-device from the installed base bundle, instead of downloading
 * the full bundle. The patcher is self-contained (kotlin.io + `java.util.Base64`).
 *
 * The base file must match the patch's `baseChecksum`, and the rebuilt output must have exactly
 * `targetSize` bytes and hash to `targetChecksum`; anything else is rejected. Copies are bounded
 * by the base length.
 */
internal object DeltaPatcher {

    /**
     * Rebuilds [output] from [base] using [patch]. Returns true only on a complete, verified result.
     * Any mismatch (wrong format, base checksum, size, or target hash) returns false.
     */
    @Throws(IOException::class, JSONException::class)
    fun apply(
        base: File,
        patch: File,
        output: File,
        fromVersion: String,
        targetChecksum: String,
        maxBytes: Long,
    ): Boolean {
        // A missing or non-regular base file fails before the patch is read or parsed.
        if (!base.isFile) return false
        val ops = JSONObject(patch.readText(Charsets.UTF_8))
        if (ops.optString("format") != "NUDELTA/1") return false
        if (ops.optString("fromVersion") != fromVersion) return false
        // The checksum is compared ignoring case, so upper- and lower-case hex spellings of the
        // same digest match.
        if (!ops.optString("targetChecksum").equals(targetChecksum, ignoreCase = true)) return false
        val baseChecksum = ops.optString("baseChecksum")
        // A blank baseChecksum is rejected, so no patch is ever applied to a base that was not
        // verified.
        if (baseChecksum.isBlank() || !BundleVerifier.checksumMatches(base, baseChecksum)) return false

        val targetSize = ops.optLong("targetSize", -1)
        // A missing targetSize reads as -1 and is rejected. Zero is also rejected, and so is any
        // size above maxBytes.
        if (targetSize <= 0 || targetSize > maxBytes) return false
        val operations = ops.optJSONArray("operations") ?: return false
        // The operation count is capped at 100,000 to bound the work done for one patch.
        if (operations.length() == 0 || operations.length() > 100_000) return false

        // Running count of bytes written to output. It is checked against targetSize before each
        // write.
        var out = 0L
        RandomAccessFile(base, "r").use { input ->
            FileOutputStream(output).use { fos ->
                val buffer = ByteArray(64 * 1024)
                for (i in 0 until operations.length()) {
                    val op = operations.optJSONObject(i) ?: return false
                    when (op.optString("op")) {
                        "copy" -> {
                            val offset = op.optLong("offset", -1)
                            var length = op.optLong("length", -1)
                            // The test is written as offset > len - length, not offset + length >
                            // len, so the sum cannot overflow. With a 1000-byte base, offset 900
                            // and length 200 fails because 900 > 800.
                            if (offset < 0 || length <= 0 || length > input.length() || offset > input.length() - length) return false
                            out += length
                            if (out > targetSize) return false // cap before writing further
                            input.seek(offset)
                            while (length > 0) {
                                // Each read takes at most 64 KiB or whatever remains of the copy,
                                // whichever is smaller.
                                val read = input.read(buffer, 0, minOf(buffer.size.toLong(), length).toInt())
                                // A short read means the base ended earlier than the bounds check
                                // allowed, so the patch fails.
                                if (read <= 0) return false
                                fos.write(buffer, 0, read)
                                length -= read
                            }
                        }
                        "literal" -> {
                            // A missing data field decodes to zero bytes, which adds nothing to
                            // the output.
                            val data = Base64.getDecoder().decode(op.optString("data"))
                            if (out + data.size > targetSize) return false // cap before writing further
                            out += data.size
                            fos.write(data)
                        }
                        else -> return false
                    }
                }
            }
        }
        // The output must be exactly the target size and must hash to the target checksum.
        return out == targetSize && BundleVerifier.checksumMatches(output, targetChecksum)
    }
}
