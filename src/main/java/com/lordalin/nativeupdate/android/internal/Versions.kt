package com.lordalin.nativeupdate.android.internal

/**
 * Semantic-version helpers used for the `minNativeVersion` decision.
 */
internal object Versions {
    /** Parses `"1.2.3"` → `[1, 2, 3]` (patch defaults to 0); null when malformed. */
    private fun parse(version: String): IntArray? {
        // Pre-release and build suffixes are dropped, so "1.2.3-beta+7" compares equal to "1.2.3".
        val core = version.trim().substringBefore('-').substringBefore('+')
        val parts = core.split('.')
        if (core.isEmpty() || parts.size > 3) return null
        // Any empty, non-numeric or negative part rejects the whole version, as in "1..2".
        val nums = parts.map { it.toIntOrNull()?.takeIf { n -> n >= 0 } ?: return null }
        // Missing parts default to 0, so "1.2" becomes [1, 2, 0].
        return intArrayOf(nums.getOrElse(0) { 0 }, nums.getOrElse(1) { 0 }, nums.getOrElse(2) { 0 })
    }

    /**
     * Compares two semantic versions; returns -1/0/1, or null when either is unparseable.
     */
    fun compare(left: String, right: String): Int? {
        val pa = parse(left) ?: return null
        val pb = parse(right) ?: return null
        for (i in 0 until 3) {
            if (pa[i] != pb[i]) return pa[i].compareTo(pb[i])
        }
        return 0
    }

    /** True when [candidate] is a strictly newer version than [current]. */
    fun isNewer(candidate: String, current: String): Boolean = (compare(candidate, current) ?: 0) > 0
}
