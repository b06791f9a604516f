package unnamed

import android.app.Application
import com.lordalin.netcage.util.AppLogger

/** The analytics events the app tracks, each under the name the sinks record it by. */
enum class AnalyticsEvent(val eventName: String) {
    DayPassGranted("day_pass_granted"),
    SyncApplied("sync_applied"),
    ProfileActivated("profile_activated"),
    PlatformLinkClick("platform_link_click"),
}

/**
 * A string-valued event parameter: a token of the closed vocabulary (`of` gives null for any other string,
 * and a null parameter is not sent). ConfigSyncManager calls it AnalyticsValue.
 */
typealias StringValue = com.lordalin.netcage.telemetry.AnalyticsValue.Token

typealias AnalyticsValue = StringValue

/** A sink of the analytics events, one of [AccountRepository]'s sources (SentryAnalyticsSink). */
interface AnalyticsSink : SignInSource {
    fun recordEvent(event: AnalyticsEvent, params: Map<String, String>)
}

/** An analytics SDK's integration (ClarityIntegration), one of [AccountRepository]'s sources while available. */
interface AnalyticsIntegration : SignInSource {
    fun isAvailable(): Boolean

    fun attach(application: Application)

    fun trackEvent(event: AnalyticsEvent, attrs: Map<String, String>)

    override fun isEnabled(): Boolean = isAvailable()
}

/** The sink that writes each event to the app's log, once it is initialized. */
class LoggingAnalyticsSink : AnalyticsSink {
    @Volatile
    private var initialized = false

    override fun isEnabled() = true

    override fun initialize(application: Application) {
        initialized = true
    }

    override fun recordEvent(event: AnalyticsEvent, params: Map<String, String>) {
        if (initialized) AppLogger.i("Analytics %s %s", event.eventName, params)
    }
}

/** The analytics hub: hands each event, with its parameters as text, to the enabled sinks once they are initialized. */
class Analytics(private val sinks: AccountRepository) {
    fun track(event: AnalyticsEvent, vararg params: Pair<String, Any?>) {
        if (!sinks.initialized) return
        val values = LinkedHashMap<String, String>()
        for ((name, value) in params) {
            when (value) {
                is StringValue -> values[name] = value.value
                is IntValue -> values[name] = value.value.toString()
                is BooleanParam -> values[name] = value.value.toString()
            }
        }
        for (source in listOf(sinks.firstSource, sinks.secondSource, sinks.thirdSource)) {
            when {
                source == null || !source.isEnabled() -> Unit
                source is AnalyticsSink -> source.recordEvent(event, values)
                source is AnalyticsIntegration -> source.trackEvent(event, values)
            }
        }
    }
}
