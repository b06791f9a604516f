package com.lordalin.nativeupdate.android

/** Result of an update check. */
sealed class UpdateCheckResult {

    /** An update is available; carries its metadata. */
    data class Available(val info: UpdateInfo) : UpdateCheckResult()

    /** Already on the latest version. */
    data class UpToDate(val message: String?, val code: String?) : UpdateCheckResult()

    /** The update to `version` is held; nothing newer was applied. */
    data class Held(val version: String?, val message: String?) : UpdateCheckResult()

    /**
     * The update requires a newer *native* build than this install (`minNativeVersion`).
     */
    data class NativeUpdateRequired(val minNativeVersion: String) : UpdateCheckResult()
}
