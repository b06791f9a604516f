/*
 * Runs the app from default settings and checks the telemetry notice. Accepting it starts both
 * sinks and turns a tracked event into a Sentry breadcrumb. Refusing it records the notice as
 * shown and starts nothing. The sinks are reached through the object the graph hands out as
 * accountRepository, with the SentryAnalyticsSink and ClarityIntegration cast from its two
 * sources.
 */
package unnamed

import com.lordalin.netcage.StartHarness
import com.lordalin.netcage.StartHarness.Companion.click
import com.lordalin.netcage.StartHarness.Companion.screen
import com.lordalin.netcage.StartHarness.Companion.until
import io.sentry.Sentry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.EngineRig.await
import unnamed.EngineRig.graph

/** From the start: the telemetry notice, and the sinks that start on consent and not without it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = StartHarness.TALL_SCREEN)
class TelemetryTest {
    /**
     * Default settings each time, so the notice appears and no consent is stored.
     */
    @Before
    fun setUp() = EngineRig.reset(AppSettings())

    @Test
    fun consentStartsTheSinksAndEventsReachThem() {
        val activity = StartHarness.launch().get()
        val sinks = graph.accountRepository.get()
        until(activity, "the telemetry notice") { "Share usage data" in screen(activity) }
        // Before any answer, neither sink may be running.
        assertFalse(sinks.initialized || Sentry.isEnabled())

        assertTrue(click(activity, "Share usage data"))
        // Initialisation follows the click asynchronously, so this polls until initialized turns
        // true.
        await("the sinks") { sinks.initialized.takeIf { it } }
        assertEquals(Telemetry.CONSENT_REVISION, EngineRig.settings().privacyConsentRevision)
        assertFalse("Share usage data" in screen(activity))
        val sentry = sinks.firstSource as SentryAnalyticsSink
        val clarity = sinks.secondSource as ClarityIntegration
        assertTrue(sentry.enabled && Sentry.isEnabled())
        // shouldRecord is polled too, rather than read once.
        await("Clarity's consent") { clarity.shouldRecord().takeIf { it } }

        // A tracked event becomes a breadcrumb with its parameter names; a value outside the vocabulary is dropped.
        graph.analytics.get().track(AnalyticsEvent.SyncApplied, "direction" to AnalyticsValue.of("push"), "at" to AnalyticsValue.of("cage_up"))
        var crumbs = emptyList<io.sentry.Breadcrumb>()
        // Breadcrumbs are read through configureScope, which hands the current scope to the
        // lambda.
        Sentry.configureScope { crumbs = it.breadcrumbs.toList() }
        assertTrue(crumbs.toString(), crumbs.any { it.message == "sync_applied" && it.category == "at" })
    }

    @Test
    fun refusedNoticeStartsNoSink() {
        val activity = StartHarness.launch().get()
        until(activity, "the telemetry notice") { "No thanks" in screen(activity) }
        assertTrue(click(activity, "No thanks"))
        until(activity, "the notice to go") { "No thanks" !in screen(activity) }

        val settings = EngineRig.settings()
        assertTrue(settings.telemetryNoticeShown)
        // A refusal leaves the consent revision at 0 while still marking the notice shown, which
        // is why the notice went away above.
        assertEquals(0, settings.privacyConsentRevision)
        val sinks = graph.accountRepository.get()
        assertFalse(sinks.initialized || (sinks.firstSource as SentryAnalyticsSink).enabled || (sinks.secondSource as ClarityIntegration).initialized)
    }
}
