/*
 * Drives the app end to end against a backend rig. Each test launches the activity, clicks through
 * the pack screens, then checks the rows the rig's server holds. publishWork writes a profile into
 * the database, and sharedPack writes a pack row on the server, before the activity or link is
 * launched. Each seeder must therefore run before its launch. JUnit makes a new instance for each
 * test, so every test gets its own rig and sign-in.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import com.lordalin.netcage.MainActivity
import com.lordalin.netcage.StartHarness
import com.lordalin.netcage.StartHarness.Companion.click
import com.lordalin.netcage.StartHarness.Companion.screen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.AccountScreenBackendTest.Companion.until

/** Packs from the app's start: publish a profile (and delete it from the account), import a pack from its link, report it, block its publisher and unblock from Settings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = StartHarness.TALL_SCREEN)
class PacksBackendTest {
    /**
     * One rig per test: its server records the rows the app writes, and its graph gives the
     * database that the profile is written into.
     */
    private val rig = BackendRig()

    @After
    fun tearDown() = rig.close()

    /**
     * The members of the seeded "Work" profile; the published pack's package_names are compared to
     * this as a set, so their order does not matter.
     */
    private val work = setOf("com.example.chat", "com.example.mail")

    /** The profile "Work", then Profiles from the launcher, publishing it as a pack. */
    private fun publishWork(): MainActivity {
        // The profile is written before launch, so the Profiles screen already lists it;
        // runBlocking waits for the write to finish.
        runBlocking { syncProfileTimestamp(Source(rig.graph.database.get(), Dispatchers.IO), "Work", "", work) }
        val activity = BackendRig.launch()
        click(activity, "Profiles")
        // Waits for the card's options button, as the list may load after the click.
        until(activity, "Options for Work")
        click(activity, "Options for Work")
        click(activity, "Publish as a pack")
        click(activity, "Accept and publish")
        return activity
    }

    @Test
    fun aSignedInUserPublishesAProfileAndGetsItsLinkUntilThePlanIsFull() {
        // The returned id is kept to match the pack row's user_id.
        val userId = rig.signIn()
        val activity = publishWork()
        until(activity, "Work is published. Its link:")
        // single() also fails the test if publishing wrote more than one row.
        val pack = rig.server.rows("netcage_packs").single()
        assertEquals(userId, pack["user_id"]?.jsonPrimitive?.content)
        assertEquals(work, (pack["package_names"] as JsonArray).map { it.jsonPrimitive.content }.toSet())
        // The shown link ends with the row's code, so the screen must show the code the server
        // stored.
        assertTrue(screen(activity).contains("https://profiles.example/p/" + pack["code"]!!.jsonPrimitive.content))

        // The free plan allows one pack: a second is refused, and the plan's limit is told.
        click(activity, "Close")
        click(activity, "Options for Work")
        click(activity, "Publish as a pack")
        click(activity, "Accept and publish")
        // The refusal names the plan; the row count staying at 1 shows that nothing was written.
        until(activity, "Your plan (Free) allows 1 published packs.")
        assertEquals(1, rig.server.rows("netcage_packs").size)

        // The account lists the pack; deleting it frees the plan's place.
        click(activity, "Close")
        click(activity, "Settings")
        click(activity, "Signed in as") // the account row
        until(activity, "Your packs")
        // Delete only opens a confirmation; "Delete pack" is what removes the row.
        click(activity, "Delete")
        click(activity, "Delete pack")
        until(activity, "The pack is deleted.")
        // The empty message shows that the list was reloaded after the deletion.
        until(activity, "You have not published a pack.")
        assertTrue(rig.server.rows("netcage_packs").isEmpty())
    }

    @Test
    fun signedOutPublishingAsksToSignIn() {
        // Without rig.signIn, the same publish path ends at the sign-in prompt and the server gets
        // no row.
        val activity = publishWork()
        until(activity, "Sign in to publish packs.")
        assertTrue(rig.server.rows("netcage_packs").isEmpty())
    }

    /**
     * Writes an active pack whose code is lower case; the emoji field holds the text that openLink
     * waits for as the sign that the pack loaded.
     */
    private fun sharedPack() = rig.server.insert("netcage_packs", buildJsonObject {
        put("code", JsonPrimitive("travel2345")); put("user_id", JsonPrimitive("publisher-1")); put("name", JsonPrimitive("Travel"))
        put("emoji", JsonPrimitive("Quiet on the road")); put("status", JsonPrimitive("active"))
        put("package_names", JsonArray(listOf(JsonPrimitive("com.example.game"), JsonPrimitive("com.example.chat"))))
    })

    private fun openLink(): MainActivity {
        // Called before each launch of a link; the second launch in the report test does the same.
        BackendRig.resumeComposeDispatcher()
        // The link's code is upper case while the stored code is lower case, so loading the pack
        // relies on the lookup ignoring case.
        val activity = StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("netcage://p/TRAVEL2345"))).get()
        until(activity, "Quiet on the road")
        return activity
    }

    @Test
    fun aLinkOpensThePackWhichIsImportedAsAProfile() {
        sharedPack()
        val activity = openLink()
        // The newline makes "Travel" match as a line of its own rather than as part of a longer
        // label.
        assertTrue(screen(activity).contains("Travel\n"))
        assertTrue(screen(activity).contains("com.example.game"))
        click(activity, "Import as a profile")
        until(activity, "Travel is now one of your profiles.")
        // The profile is read from the database itself; single() shows that the import made
        // exactly one profile.
        val profile = runBlocking { RuleRepository(rig.graph.database.get()).observeAll().first() }.single()
        // The members are compared as a set, as the pack lists the game before chat.
        assertEquals("Travel" to setOf("com.example.game", "com.example.chat"), profile.name to profile.members.toSet())
        click(activity, "Open profiles")
        until(activity, "Options for Travel")
    }

    @Test
    fun aReportedPackIsQuarantinedAndItsBlockedPublisherIsUnblockedFromSettings() {
        rig.signIn()
        sharedPack()
        val activity = openLink()
        click(activity, "Report")
        click(activity, "Spam")
        until(activity, "Thanks, the pack is reported.")
        // The report changes the pack's status on the server; the row itself stays.
        assertEquals("quarantined", rig.server.rows("netcage_packs").single()["status"]?.jsonPrimitive?.content)

        click(activity, "Block publisher")
        click(activity, "Block")
        until(activity, "The publisher is blocked.")
        // The blocked id is the pack's user_id, as sharedPack wrote it.
        assertEquals("publisher-1", rig.server.rows("netcage_blocked_publishers").single()["publisher_id"]?.jsonPrimitive?.content)

        click(activity, "Settings")
        click(activity, "Blocked publishers")
        // The Settings list names the publisher by its id.
        until(activity, "publisher-1")
        click(activity, "Unblock")
        // Unblock also asks for a confirmation before the row is removed.
        click(activity, "Unblock publisher")
        until(activity, "No blocked publishers.")
        assertTrue(rig.server.rows("netcage_blocked_publishers").isEmpty())

        // A quarantined pack is no longer read.
        BackendRig.resumeComposeDispatcher()
        // A fresh launch of the same link, this time in lower case; the quarantined status now
        // stops the load.
        val again = StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("netcage://p/travel2345"))).get()
        until(again, "The pack could not be loaded.")
    }
}
