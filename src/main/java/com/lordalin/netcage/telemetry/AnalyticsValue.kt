package com.lordalin.netcage.telemetry

import unnamed.reportDebugViolation

/**
 * A value that may be attached to an analytics event.
 */
sealed interface AnalyticsValue {

  /**
   * A string drawn from the fixed, bounded analytics vocabulary. Tokens are only created through
   * [of], which rejects anything outside [VOCABULARY].
   */
  class Token(val value: String) : AnalyticsValue {

    companion object {
      /* Test/debug hook. When true, a token outside the vocabulary is reported instead of being
       * silently dropped. */
      internal var isDebug: () -> Boolean = { false }

      /**
       * Exact, case-sensitive match against VOCABULARY. A miss always yields null; the debug hook
       * only decides whether it is also reported.
       */
      fun of(raw: String): Token? {
        if (raw in VOCABULARY) return Token(raw)
        if (!isDebug()) return null
        reportDebugViolation("analytics token '$raw' is not in the bounded vocabulary")
        return null
      }

      /**
       * Kept as a fixed set so event values stay bounded; a string must appear here before [of]
       * will accept it.
       */
      val VOCABULARY: Set<String> = setOf(
        "cage_cmd_fail",
        "cage_engine_v",
        "cage_provenance_ok",
        "cage_tls_denied",
        "cage_up",
        "startup_blocked",
        "startup_degraded",
        "startup_fail_safe_fail",
        "startup_review_trap_missed"
      )
    }
  }
}
