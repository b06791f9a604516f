package com.lordalin.nativeupdate.android.internal

import android.content.Context
import android.content.SharedPreferences
import com.lordalin.nativeupdate.android.NativeUpdateException
import com.lordalin.nativeupdate.android.UpdateInfo
import java.io.File
import java.util.Locale
import java.util.UUID

/**
 * Native, synchronous persistence for the on-device side of the update lifecycle.
 * Versions activate/confirm/reject with NO network, so the native cold-start path
 * can self-heal — roll back after repeated failed starts, or when the base
 * binary's version changes — without the web layer ever running.
 */
internal class BundleStore(context: Context) {

    // SharedPreferences writes commit synchronously.
    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    /**
     * Each bundle lives here as a directory named by its id, a "<id>.zip", or a "download-*.part"
     * temp file, and prune relies on those names.
     */
    private val bundlesDir = File(context.filesDir, "native-update-sdk/bundles")

    val activeId: String? get() = prefs.getString(KEY_ACTIVE, null)
    val pendingId: String? get() = prefs.getString(KEY_PENDING, null)

    /** A version downloaded + verified but activated on a later launch. */
    val stagedId: String? get() = prefs.getString(KEY_STAGED, null)

    /**
     * The binary is stored with the staged id so the cold-start binary guard also covers a version
     * that was never activated.
     */
    fun stage(id: String, binary: String) {
        prefs.edit().putString(KEY_STAGED, id).putString(KEY_BINARY, binary).commit()
    }

    /**
     * Generated on first read and committed at once, so every later read returns the same id.
     */
    val deviceId: String
        get() = prefs.getString(KEY_DEVICE_ID, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY_DEVICE_ID, it).commit()
        }

    fun directoryOf(id: String): File = File(bundlesDir, id)
    fun zipOf(id: String): File = File(bundlesDir, "$id.zip")

    fun versionOf(id: String): String? = prefs.getString(KEY_VERSION + id, null)
    fun checksumOf(id: String): String? = prefs.getString(KEY_CHECKSUM + id, null)
    fun signatureOf(id: String): String? = prefs.getString(KEY_SIGNATURE + id, null)
    fun payloadOf(id: String): String? = prefs.getString(KEY_PAYLOAD + id, null)

    /** Where a download is staged before it verifies (orphaned ones are pruned). */
    fun newDownloadFile(): File {
        bundlesDir.mkdirs()
        // Names are unique per call, and the ".part" suffix makes prune delete the file whatever
        // its state.
        return File.createTempFile("download-", ".part", bundlesDir)
    }

    /**
     * Anything on disk not protected by the store's pointer state goes — partial
     * downloads, unreferenced zips and bundle directories — along with the records
     * of every removed bundle directory.
     */
    fun prune() {
        // An entry survives only if its name, minus ".zip", is one of these ids. The rejected set
        // protects nothing.
        val protectedIds = setOf(activeId, prefs.getString(KEY_PREVIOUS, null), pendingId, stagedId)
            .filterNotNull().toSet()
        bundlesDir.listFiles()?.forEach { entry ->
            val id = entry.name.removeSuffix(".zip")
            if (entry.name.endsWith(".part") || id !in protectedIds) {
                entry.deleteRecursively()
                // Records are dropped only along with a bundle directory, not with a zip or
                // partial file.
                if (!entry.name.endsWith(".part") && !entry.name.endsWith(".zip")) forgetRecords(id)
            }
        }
    }

    /** Every bundle file and its records go; activation state survives. */
    fun deleteAllBundles() {
        // Zip and directory names both map to the same id's records. Pointers stay, so reset pairs
        // this with clearState.
        bundlesDir.listFiles()?.forEach { entry ->
            forgetRecords(entry.name.removeSuffix(".zip"))
            entry.deleteRecursively()
        }
    }

    private fun forgetRecords(id: String) {
        prefs.edit().remove(KEY_VERSION + id).remove(KEY_CHECKSUM + id)
            .remove(KEY_SIGNATURE + id).remove(KEY_PAYLOAD + id).commit()
    }

    /** Record a finished download's metadata. */
    fun record(id: String, version: String, checksum: String,
               signature: String?, payloadType: String) {
        prefs.edit().putString(KEY_PAYLOAD + id, payloadType).putString(KEY_VERSION + id, version)
            .putString(KEY_CHECKSUM + id, checksum).apply {
                if (signature != null) putString(KEY_SIGNATURE + id, signature) else remove(KEY_SIGNATURE + id)
            }.commit()
    }

    /**
     * Takes a finished download as bundle [info]: its checksum is checked, it is unpacked into the
     * bundle's directory (at most [maxUnpackedBytes]), the zip is kept for the cold-start check and
     * the metadata recorded. Returns the bundle id. On failure the bundle's files go, unless it is
     * the active or staged one, and the error carries a stable code.
     */
    fun install(download: File, info: UpdateInfo, maxUnpackedBytes: Long): String {
        val id = info.bundleId
        try {
            if (!BundleVerifier.checksumMatches(download, info.checksum)) {
                throw NativeUpdateException("CHECKSUM_ERROR", "Bundle checksum does not match")
            }
            ZipExtractor.extract(download, directoryOf(id), maxUnpackedBytes)
            val zip = zipOf(id)
            zip.delete()
            if (!download.renameTo(zip)) throw NativeUpdateException("EXTRACTION_ERROR", "Bundle could not be stored")
            record(id, info.version, info.checksum.lowercase(Locale.ROOT), info.signature, info.payloadType)
            return id
        } catch (e: Exception) {
            if (id != activeId && id != stagedId) delete(id)
            throw e as? NativeUpdateException ?: NativeUpdateException("DOWNLOAD_ERROR", "Bundle could not be applied", e)
        }
    }

    /** A version that failed on-device is refused. */
    fun isRejected(id: String): Boolean =
        prefs.getStringSet(KEY_REJECTED, emptySet())?.contains(id) == true

    /** Successful start: the pending version is good. */
    fun confirm() {
        prefs.edit().remove(KEY_PENDING).remove(KEY_ATTEMPTS).commit()
    }

    /** Switch to a version; it stays pending until a start confirms it. */
    fun activate(id: String, binary: String) {
        // Re-activating the current id keeps the older previous pointer instead of pointing it at
        // itself.
        val current = activeId
        prefs.edit().apply {
            putString(KEY_ACTIVE, id)
            if (current != null && current != id) putString(KEY_PREVIOUS, current)
            putString(KEY_PENDING, id)
            // Attempts restart at 0, so the next cold start counts as attempt 1.
            putInt(KEY_ATTEMPTS, 0)
            putString(KEY_BINARY, binary)
            remove(KEY_STAGED)
        }.commit()
    }

    /** Fail closed to the last good version (or the base web assets when none). */
    fun rollback(failed: String) {
        // A previous that is the failed id or has no directory on disk is not used. Active is then
        // cleared and base assets run.
        val previous = prefs.getString(KEY_PREVIOUS, null)?.takeIf { it != failed && directoryOf(it).isDirectory }
        val rejected = (prefs.getStringSet(KEY_REJECTED, emptySet()) ?: emptySet()) + failed
        prefs.edit().apply {
            if (previous != null) putString(KEY_ACTIVE, previous) else remove(KEY_ACTIVE)
            remove(KEY_PREVIOUS)
            remove(KEY_PENDING)
            remove(KEY_ATTEMPTS)
            if (stagedId == failed) remove(KEY_STAGED)
            // A small last-evidence set, not a growing list.
            putStringSet(KEY_REJECTED, rejected.toList().takeLast(MAX_REJECTED).toSet())
        }.commit()
        // Files and records go only after the pointers no longer reference the failed id.
        delete(failed)
    }

    /**
     * Cold-start policy, run before the host resolves its start URL or serves a
     * single asset. Returns why a version was discarded, or null when nothing was.
     */
    fun onColdStart(binary: String, verify: (id: String) -> Boolean): String? {
        // 1. Binary cache guard: a native change under OTA files makes the cached
        //    web bundle invalid — discard the OTA state, run base assets.
        val storedBinary = prefs.getString(KEY_BINARY, null)
        // With no active or staged version there is no OTA state to discard, so a binary mismatch
        // is ignored.
        val fresh = activeId == null && stagedId == null
        if (!fresh && storedBinary != null && storedBinary != binary) {
            clearState()
            deleteAllBundles()
            return "the app binary changed"
        }
        // 2. A staged version activates now.
        stagedId?.let { staged ->
            if (directoryOf(staged).isDirectory) activate(staged, binary)
            else prefs.edit().remove(KEY_STAGED).commit()
        }
        // 3. Bounded failed-start rollback for the pending version.
        pendingId?.let { pending ->
            val attempts = prefs.getInt(KEY_ATTEMPTS, 0) + 1
            // Example: activate sets 0, and starts one and two store 1 and 2. A third unconfirmed
            // start reaches 3 and rolls back.
            if (attempts > MAX_UNCONFIRMED_STARTS) {
                rollback(pending)
                return "it did not confirm a healthy start"
            }
            // Committed before the web layer runs, so a start that crashes still counts.
            prefs.edit().putInt(KEY_ATTEMPTS, attempts).commit()
        }
        // 4. Verify the active version's files; fail closed to base assets.
        val active = activeId ?: return null
        // Runs on every cold start, including right after a staged activation. A failure also adds
        // the id to the rejected set.
        if (!directoryOf(active).isDirectory || !verify(active)) {
            rollback(active)
            return "its files failed verification"
        }
        return null
    }

    /** Discard every bundle AND every record. */
    fun reset() {
        clearState()
        deleteAllBundles()
    }

    /** Remove every pointer (keeps bundle files). */
    fun clearState() {
        prefs.edit().remove(KEY_ACTIVE).remove(KEY_PREVIOUS).remove(KEY_PENDING)
            .remove(KEY_ATTEMPTS).remove(KEY_STAGED).remove(KEY_BINARY).commit()
    }

    fun delete(id: String) {
        directoryOf(id).deleteRecursively()
        zipOf(id).delete()
        forgetRecords(id)
    }

    companion object {
        private const val PREFS = "native_update_sdk"
        private const val KEY_ACTIVE = "active"
        private const val KEY_PREVIOUS = "previous"
        private const val KEY_PENDING = "pending"
        private const val KEY_ATTEMPTS = "pending_attempts"
        private const val KEY_BINARY = "active_binary"
        private const val KEY_STAGED = "staged"
        private const val KEY_REJECTED = "rejected"
        private const val KEY_VERSION = "version:"
        private const val KEY_CHECKSUM = "checksum:"
        private const val KEY_SIGNATURE = "signature:"
        private const val KEY_PAYLOAD = "payload:"
        private const val KEY_DEVICE_ID = "device_id"

        /** Failed native starts tolerated before rollback. */
        private const val MAX_UNCONFIRMED_STARTS = 2

        /** Retained rejected versions. */
        private const val MAX_REJECTED = 20
    }
}
