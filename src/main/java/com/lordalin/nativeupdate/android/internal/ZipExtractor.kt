package com.lordalin.nativeupdate.android.internal

import com.lordalin.nativeupdate.android.NativeUpdateException
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipInputStream
import unnamed.FileCleaner

/**
 * Unpacks a bundle into a directory.
 *
 * Every entry is confirmed to land inside the destination before it is written,
 * so a crafted `../` name cannot break out of the bundle directory, and the total
 * unpacked size is bounded so a zip-bomb cannot fill the disk.
 */
internal object ZipExtractor {

    /**
     * @param maxUncompressedBytes ceiling on the total unpacked size.
     */
    fun extract(zip: File, destination: File, maxUncompressedBytes: Long) {
        // File.mkdirs returns false when the directory already exists, so this step must leave no
        // directory behind or extraction aborts.
        FileCleaner.clearDirectory(destination)
        if (!destination.mkdirs()) abortExtraction("cannot create the bundle directory")
        // The canonical form resolves `..` and symbolic links, so the containment check below
        // compares real locations.
        val canonicalDestination = destination.canonicalFile

        var totalWritten = 0L
        var entryCount = 0
        ZipInputStream(BufferedInputStream(zip.inputStream(), 8192)).use { stream ->
            while (true) {
                val entry = stream.getNextEntry() ?: break
                // Counted before the path check, so directory entries also count toward the cap.
                entryCount++
                if (entryCount > MAX_ENTRIES) abortExtraction("too many entries")

                val target = File(canonicalDestination, entry.name).canonicalFile
                // The separator suffix stops a sibling from passing. For example, with destination
                // /d/bundle, the target /d/bundle2/a starts with "/d/bundle" but not with
                // "/d/bundle/".
                if (target.path != canonicalDestination.path &&
                    !target.path.startsWith(canonicalDestination.path + File.separator)
                ) {
                    abortExtraction("an entry escapes the bundle directory")
                }

                if (entry.isDirectory) {
                    target.mkdirs()
                    continue
                }
                target.parentFile?.mkdirs()
                FileOutputStream(target).use { output ->
                    val buffer = ByteArray(64 * 1024)
                    while (true) {
                        val read = stream.read(buffer)
                        if (read < 0) break
                        // The limit covers all entries together and is checked before writing, so
                        // the bytes on disk never exceed it.
                        totalWritten += read
                        if (totalWritten > maxUncompressedBytes) {
                            abortExtraction("unpacked size exceeds the limit")
                        }
                        output.write(buffer, 0, read)
                    }
                }
            }
        }
        // An archive with no entries is rejected, but the emptied destination directory stays in
        // place.
        if (entryCount == 0) abortExtraction("the bundle is empty")
    }

    private const val MAX_ENTRIES = 20_000

    private fun abortExtraction(reason: String): Nothing =
        throw NativeUpdateException("EXTRACTION_ERROR", "Bundle could not be unpacked: $reason")
}
