package unnamed

import android.app.Application
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import com.lordalin.netcage.R
import com.lordalin.netcage.util.AppLogger
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroidOptions
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The app's telemetry hub: started once from MainActivity's startup effect with the application, and told
 * each screen the navigation host shows, as its [ScreenRoute] (token and sensitive flag). Its [sinks] start
 * once the user has consented to the current revision of the telemetry notice, none before.
 */
class Telemetry(@JvmField val scope: CoroutineScope, private val settings: SettingsRepository, @JvmField val sinks: AccountRepository) {
    @JvmField
    var started = false

    @Volatile
    var application: Application? = null
        private set

    private val screenFlow = MutableStateFlow<ScreenRoute?>(null)

    /** The screen shown last, or null before the first. */
    val screen: StateFlow<ScreenRoute?> = screenFlow.asStateFlow()

    /**
     * Attaches the integrations (they stay paused), waits for the consent to [CONSENT_REVISION] (stored, or given
     * later in this run), then initializes the enabled sinks (StateMachineContinuation's default case) and lets
     * Clarity record under that consent.
     */
    suspend fun start(application: Application) {
        this.application = application
        val sources = listOf(sinks.firstSource, sinks.secondSource, sinks.thirdSource)
        for (source in sources) if (source is AnalyticsIntegration && source.isEnabled()) source.attach(application)
        settings.data.first { it.privacyConsentRevision >= CONSENT_REVISION }
        coroutineScope(StateMachineContinuation(sinks, application, null, 18) as suspend CoroutineScope.() -> Unit)
        for (source in sources) if (source is ClarityIntegration && source.attached) {
            source.userEnabled = true
            source.paused = false
            source.applyConsent()
        }
    }

    /** Records the route named [routeName] (a route class's simple name); an unknown one counts as OTHER. */
    fun trackScreen(routeName: String) {
        screenFlow.value = (ScreenRoute.routeMap[routeName] as ScreenRoute?) ?: ScreenRoute.OTHER
    }

    companion object {
        /** The revision of the telemetry notice that the user's consent must be given to. */
        const val CONSENT_REVISION = 1
    }
}

/** The settings repository under the name TelemetryNoticeViewModel reads its DataStore by. */
typealias Probe = SettingsRepositoryImpl

/** Kind 6: whether the telemetry notice is due, from the settings' preferences: until it is answered. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun Timeout(preferences: Flow<Preferences>, kind: Int): Flow<Boolean> =
    preferences.map { it[SettingsKeys.telemetryNoticeShownKey] != true }

/** The log level of TelemetryNoticeViewModel's launches, by its ordinal. */
@Suppress("FunctionName")
fun FailureHandler(ordinal: Int): LogLevel = LogLevel.entries[ordinal]

/**
 * The notice's answers: kind 7 consents to the current revision of the notice, kind 8 declines it; either
 * marks the notice answered.
 */
class StartAction(private val viewModel: TelemetryNoticeViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.update {
            if (kind == 7) it.copy(telemetryNoticeShown = true, privacyConsentRevision = Telemetry.CONSENT_REVISION) else it.copy(telemetryNoticeShown = true)
        }
    }
}

/** The notice's refusal (StartAction kind 8), launched as [TelemetryNoticeViewModel.requestNotice] launches the consent. */
fun TelemetryNoticeViewModel.declineNotice() {
    StringResources.launch(this, scope, "TelemetryNoticeViewModel", FailureHandler(3), StartAction(this, null, 8))
}

/** The telemetry notice above the screens while it is due: the user shares usage data or declines. */
@Composable
fun TelemetryNotice() {
    val notice: TelemetryNoticeViewModel = graphViewModel()
    val due by notice.getNoticeState().collectAsState()
    if (due != true) return
    Column(Modifier.padding(16.dp, 8.dp)) {
        Text(stringResource(R.string.analytics_consent_body))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton({ notice.declineNotice() }) { Text(stringResource(R.string.analytics_consent_decline)) }
            Button({ notice.requestNotice() }) { Text(stringResource(R.string.analytics_consent_accept)) }
        }
    }
}

/** Sentry's options for SentryAnalyticsSink (kind 10): the app's DSN. */
class SentryOptionsSetup(@Suppress("UNUSED_PARAMETER") kind: Byte) : Sentry.OptionsConfiguration<SentryAndroidOptions> {
    override fun configure(options: SentryAndroidOptions) {
        options.dsn = "https://public_key@o0.ingest.sentry.example/0"
    }
}

/** Clarity's session-start callback for [integration]: logs the session. */
class ClaritySessionStartedListener(private val integration: ClarityIntegration) : (String) -> Unit {
    override fun invoke(sessionId: String) {
        AppLogger.i("Clarity session %s started (recording: %s)", sessionId, integration.shouldRecord())
    }
}

/** Kind 23: a Clarity tag's entry as `key=value`. */
class MergedLambda(@Suppress("UNUSED_PARAMETER") kind: Byte) : (Map.Entry<*, *>) -> CharSequence {
    override fun invoke(entry: Map.Entry<*, *>): CharSequence = "${entry.key}=${entry.value}"
}
