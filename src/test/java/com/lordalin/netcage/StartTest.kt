/*
 * Drives the launched main activity through StartHarness and checks what its screen shows and
 * which telemetry screen token it reports. Each test starts the activity with launch. It then
 * waits with until or settle for the composition to catch up, and reads the rendered text through
 * screen. Two tests set up outside state before launch: a system property naming a licence server,
 * and release records persisted through the application's singleton component. In both cases the
 * resulting gate must hide the app list.
 */
package com.lordalin.netcage

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import com.lordalin.netcage.StartHarness.Companion.click
import com.lordalin.netcage.StartHarness.Companion.launch
import com.lordalin.netcage.StartHarness.Companion.screen
import kotlinx.coroutines.runBlocking
import licenceserver.LicenceServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.lordalin.netcage.DaggerNetCageApplication_HiltComponents_SingletonC.SingletonCImpl
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import timber.log.Timber
import unnamed.AppIconModel
import unnamed.AppLink
import unnamed.ErrorTree
import unnamed.DeepLinks
import unnamed.UsageRecord

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * A getter, so each use asks Robolectric for the current test's application rather than
     * keeping one.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun launcherStartsOnTheAppListWithHelpAndSettingsAtHand() {
        val activity = launch().get()
        // On a fresh start the telemetry notice comes before the list, so the test waits for it
        // and declines it first.
        StartHarness.until(activity, "the telemetry notice") { "No thanks" in screen(activity) }
        assertTrue(click(activity, "No thanks"))
        StartHarness.until(activity, "the list") { "Search apps" in screen(activity) }
        assertTrue(screen(activity).contains("Caging is off"))
        // Every destination reports its own token, so each click is checked against telemetry:
        // app_list, help, settings_screen, then app_list again.
        assertEquals("app_list", activity.telemetry.screen.value?.token)
        assertTrue(click(activity, "Help"))
        assertTrue(screen(activity).contains("How does NetCage work?"))
        assertEquals("help", activity.telemetry.screen.value?.token)
        assertTrue(click(activity, "Settings"))
        assertEquals("settings_screen", activity.telemetry.screen.value?.token)
        assertTrue(click(activity, "Apps"))
        assertEquals("app_list", activity.telemetry.screen.value?.token)
    }

    @Test
    fun applicationIsInjectedAndItsIconLoaderLoadsAppIcons() {
        val application = app as NetCageApplication
        // Robolectric creates the application before the test body runs, so its start-up must
        // already have planted an ErrorTree in Timber.
        assertTrue(Timber.forest().any { it is ErrorTree })
        // Identity, not equality: the store the application holds must be the very object the
        // singleton component hands out.
        assertTrue(application.customIconStore === SingletonCImpl.of(app).iconStore.get())
        // The shadow package manager gives the package a plain blue drawable as its icon, so the
        // AppIconModel request below has something to load.
        shadowOf(app.packageManager).setApplicationIcon("com.example.app", ColorDrawable(Color.BLUE))
        val result = runBlocking {
            SingletonImageLoader.get(app).execute(ImageRequest.Builder(app).data(AppIconModel("com.example.app")).build())
        }
        // The result's string is the message, so a failed load shows its cause.
        assertTrue(result.toString(), result is SuccessResult)
    }

    @Test
    fun helpLinkOpensHelp() {
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse("netcage://help"))).get()
        assertTrue(screen(activity).contains("Help topics"))
        // The host is the first segment of the custom scheme, before the path.
        assertEquals(AppLink("com.example.app"), DeepLinks.parseUri(Uri.parse("netcage://app/com.example.app")))
    }

    @Test
    fun aLinkSentAgainToTheRunningAppLeadsToItsScreenAgain() {
        // Puts the chat app in place, since the link below names its detail screen.
        StartHarness.installSampleApps()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("netcage://app/com.example.chat"))
        val controller = launch(link)
        val activity = controller.get()
        // The detail screen shows the label and then the package, each on its own line.
        StartHarness.until(activity, "the chat's detail") { screen(activity).contains("Chat\ncom.example.chat\n") }
        activity.onBackPressedDispatcher.onBackPressed()
        StartHarness.until(activity, "the list") { screen(activity).contains("Caging is off") }
        // newIntent hands the same link to the running activity rather than starting a new one, so
        // routing must also happen on new intents.
        controller.newIntent(link)
        StartHarness.until(activity, "the chat's detail again") { screen(activity).contains("Chat\ncom.example.chat\n") }
    }

    @Test
    fun licenceGateShowsWhenTheServerRefuses() {
        // The property must be set before launch so the controller built at start-up uses this
        // server; finally clears it and stops the server for later tests.
        val server = LicenceServer.start()
        System.setProperty("netcage.licenceServer", server.url())
        try {
            val controller = launch()
            val activity = controller.get()
            // No gate shows until a verification is asked for and refused.
            assertFalse(screen(activity).contains("Licence not verified"))
            runBlocking { activity.licenceController.verify("") }
            // The verification runs outside the UI, so settle lets the screen pick up the refused
            // state before it is read.
            StartHarness.settle()
            val shown = screen(activity)
            assertTrue(shown, shown.contains("Licence not verified"))
            assertFalse(shown.contains("Search apps"))
            assertTrue(click(activity, "Verify licence"))
            // The button leaves the app through an activity start, which the shadow application
            // records as the next started activity.
            val opened = shadowOf(app).nextStartedActivity
            assertEquals("https://licence.example/verify-license?key=", opened.data.toString())
        } finally {
            System.clearProperty("netcage.licenceServer")
            server.stop()
        }
    }

    @Test
    fun updateGateShowsTheStoredRelease() {
        // Records are stored before launch, so the gate is decided from stored data at start-up.
        val records = SingletonCImpl.of(app).releaseRecords.get()
        // An URGENT record for 9.0 makes the update gate take the place of the list.
        runBlocking { records.persist(UsageRecord("r9", "URGENT", 1L, "9.0")) }
        val required = launch().get()
        val shown = screen(required)
        assertTrue(shown, shown.contains("Update required") && shown.contains("Version 9.0"))
        assertFalse(shown.contains("Search apps"))
        assertTrue(click(required, "Update"))
        assertEquals("https://downloads.example/download", shadowOf(app).nextStartedActivity.data.toString())

        // After a later NORMAL release and updateRelease(true), the screen must show a dismissable
        // prompt together with the list instead of the gate.
        runBlocking { records.persist(UsageRecord("r10", "NORMAL", 2L, "10.0")) }
        runBlocking { SingletonCImpl.of(app).releaseNotices.get().updateRelease(true) }
        StartHarness.settle()
        val prompt = screen(required)
        assertTrue(prompt, prompt.contains("A new version is available") && prompt.contains("Caging is off"))
        assertTrue(click(required, "Later"))
        assertFalse(screen(required).contains("A new version is available"))
    }
}
