package unnamed

import com.lordalin.netcage.util.AppLogger

/** The analytics events the app tracks. */
enum class AnalyticsEvent { DayPassGranted, SyncApplied, ProfileActivated }

/** A string-valued event parameter (ConfigSyncManager calls it AnalyticsValue). */
data class StringValue(val value: String) {
    companion object {
        fun of(value: String) = StringValue(value)
    }
}

typealias AnalyticsValue = StringValue

/** The analytics hub: no sink is configured, so events go to the log. */
class Analytics {
    fun track(event: AnalyticsEvent, vararg params: Pair<String, Any>) {
        AppLogger.i("Analytics %s %s", event, params.toMap())
    }
}
