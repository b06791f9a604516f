/*
 * Drives the admin console end to end under Robolectric against a BackendServer run by BackendRig.
 * Each test signs in, gives that user a role on the server, opens the console through openConsole
 * and then clicks and types through the UI. Assertions read server state, not only the screen:
 * suspension flags and rows of netcage_admin_audit, netcage_support_requests, netcage_promotions
 * and netcage_admin_settings. A new rig is built for each test and closed in tearDown.
 */
package unnamed

import android.app.Activity
import backendserver.BackendServer
import com.lordalin.netcage.StartHarness
import com.lordalin.netcage.StartHarness.Companion.click
import com.lordalin.netcage.StartHarness.Companion.screen
import com.lordalin.netcage.StartHarness.Companion.type
import io.github.jan.supabase.exceptions.RestException
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The admin console from Settings, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdminBackendTest {
    /**
     * JUnit 4 builds a new instance for each test method, so each test gets its own server. The
     * rig's init sets the netcage.* properties before any sign-in reads them.
     */
    private val rig = BackendRig()

    /**
     * close clears the netcage.* system properties and shuts the server down, so a later test
     * never points the app at a stopped server.
     */
    @After
    fun tearDown() = rig.close()

    /**
     * Passes text both as the description for StartHarness.until and as the substring the rendered
     * screen must contain.
     */
    private fun until(activity: Activity, text: String) = StartHarness.until(activity, text) { screen(activity).contains(text) }

    /**
     * Opens the console the way a user does: Settings, then the console row. It returns only once
     * the signed-in banner shows, so callers can click console controls at once. The caller must
     * already hold an admin role, or the row never appears and the wait times out.
     */
    private fun openConsole(): Activity {
        val activity = BackendRig.launch()
        click(activity, "Settings")
        until(activity, "Open the admin console")
        click(activity, "Open the admin console")
        // The check is a substring match, so the same wait serves both the admin and the
        // superadmin tests.
        until(activity, "Signed in as a")
        return activity
    }

    @Test
    fun anAdminSuspendsReinstatesAndDeletesUsers() {
        // signIn returns the user id, which the server then makes an admin before the Settings row
        // is looked for.
        rig.server.setRole(rig.signIn(), "admin")
        val grace = rig.server.addUser("grace@example.com")
        val linus = rig.server.addUser("linus@example.com")
        val activity = openConsole()
        // Three users: the signed-in admin plus grace and linus. No support requests exist yet.
        until(activity, "Users: 3 · Open support: 0")
        // A query padded with spaces still matches grace, and the assertion below shows that linus
        // is filtered out.
        type(activity, " grace ")
        until(activity, "grace@example.com · active")
        assertFalse(screen(activity).contains("linus@example.com"))
        click(activity, "grace@example.com · active")
        click(activity, "Suspend")
        until(activity, "Suspend this user?")
        type(activity, "Spam")
        click(activity, "Confirm")
        until(activity, "Status: suspended")
        // suspended reads the server, so true proves the console's write reached the backend and
        // not just the screen.
        assertEquals(true, rig.server.suspended(grace))
        click(activity, "Reinstate")
        until(activity, "Reinstate this user?")
        click(activity, "Confirm")
        until(activity, "Status: active")
        assertEquals(false, rig.server.suspended(grace))
        // Both actions leave an audit row. Sorting makes the comparison independent of row order.
        assertEquals(listOf("users.reinstate", "users.suspend"),
            rig.server.rows("netcage_admin_audit").map { it["action"]!!.jsonPrimitive.content }.sorted())

        click(activity, "Back to the list")
        type(activity, "")
        until(activity, "linus@example.com · active")
        click(activity, "linus@example.com · active")
        // Deletion asks for a reason and a separate "Delete permanently" confirmation.
        click(activity, "Delete user")
        type(activity, "Asked to leave")
        click(activity, "Delete permanently")
        until(activity, "The user was deleted.")
        // The header's user count drops from 3 to 2 once linus is gone.
        until(activity, "Users: 2 ·")
        // Here a null from suspended marks that the server no longer holds linus.
        assertNull(rig.server.suspended(linus))
    }

    /**
     * The console keeps the revision it loaded for the user. Bumping it on the server before
     * Suspend makes the write conflict. The console reports the conflict and grace stays active.
     */
    @Test
    fun aStaleRevisionIsRefusedAndTheUserKeptAsChanged() {
        rig.server.setRole(rig.signIn(), "admin")
        val grace = rig.server.addUser("grace@example.com")
        val activity = openConsole()
        until(activity, "grace@example.com · active")
        click(activity, "grace@example.com · active")
        until(activity, "Status: active")
        // Another admin's change lands meanwhile, before its event reaches this console: her revision moves on.
        val user = (rig.server.javaClass.getDeclaredField("users").apply { isAccessible = true }.get(rig.server) as Map<*, *>)[grace]!!
        // Sets the stored revision for grace to 2 by reflection on the server's "users" map and
        // its "revision" field. No event is sent, so the console's held revision is now stale.
        user.javaClass.getDeclaredField("revision").apply { isAccessible = true }.setLong(user, 2L)
        click(activity, "Suspend")
        type(activity, "Spam")
        click(activity, "Confirm")
        until(activity, "Someone changed this meanwhile.")
        // false: the refused suspend left the server row untouched.
        assertEquals(false, rig.server.suspended(grace))
    }

    @Test
    fun anAdminAnswersASupportRequest() {
        val me = rig.signIn()
        rig.server.setRole(me, "superadmin")
        // Files a support request as the signed-in user through SupportClient, built from the
        // graph's backend and session manager, so the console lists one open issue.
        runBlocking { SupportClient(rig.graph.backend.get(), rig.graph.accountSessionManager.get()).submit(SupportKind.Issue, "Chat still works", null, null) }
        val activity = openConsole()
        click(activity, "Support")
        until(activity, "issue · open")
        click(activity, "issue · open")
        type(activity, "Turn the cage on again")
        click(activity, "Send reply")
        until(activity, "Reply: Turn the cage on again")
        // Sending the reply moves the single request row's status to answered.
        assertEquals("answered", rig.server.rows("netcage_support_requests").single()["status"]!!.jsonPrimitive.content)

        // The user's saved configuration, viewed for a while and the session ended.
        click(activity, "View session")
        until(activity, "Viewing the configuration of ada@example.com")
        click(activity, "End session")
        // Waits for the viewing banner to disappear rather than for text to appear, using a custom
        // check.
        StartHarness.until(activity, "the session to end") { "Viewing the configuration" !in screen(activity) }
        // The reply and the start/end pair of the viewing session each leave one audit row.
        assertEquals(listOf("support.reply", "view.end", "view.start"),
            rig.server.rows("netcage_admin_audit").map { it["action"]!!.jsonPrimitive.content }.sorted())
    }

    @Test
    fun aSuperadminResetsTwoStepSignInWithTheRequestAndTheirOwnCode() {
        // netcage.googleAccount selects the account that signIn uses. Switching it before each
        // signIn, with a sign-out between, creates grace first and then signs in as ada.
        System.setProperty("netcage.googleAccount", "grace@example.com")
        val grace = rig.signIn()
        runBlocking { rig.graph.accountSessionManager.get().signOut() }
        System.setProperty("netcage.googleAccount", "ada@example.com")
        val me = rig.signIn()
        rig.server.setRole(me, "superadmin")
        // Both users get a factor. ada's is kept for totpNow, and grace's is the one the reset
        // removes.
        val mine = rig.server.addFactor(me)
        rig.server.addFactor(grace)
        // An open request from grace, whose id req-1 is then typed as the request the reset cites.
        rig.server.insert("netcage_support_requests", buildJsonObject {
            put("id", "req-1"); put("user_id", grace); put("kind", "issue"); put("status", "open"); put("message", "Lost my phone")
        })
        val activity = openConsole()
        until(activity, "grace@example.com · active")
        click(activity, "grace@example.com · active")
        click(activity, "Reset two-step sign-in")
        type(activity, "req-1")
        click(activity, "Identity checks")
        type(activity, "Matched the sign-up date")
        click(activity, "Reset")
        // The first Reset asks for the admin's own authenticator code before anything is reset.
        until(activity, "Enter a code from your own authenticator app")
        type(activity, "000000")
        click(activity, "Reset")
        // A code that does not match is refused, and the form stays open for another try.
        until(activity, "That code did not match your authenticator.")
        // totpNow(mine) computes ada's current code, so this attempt passes.
        type(activity, BackendServer.totpNow(mine))
        click(activity, "Reset")
        // The regex wants the "Two-step sign-in" label followed by Off on the next line, allowing
        // leading whitespace.
        StartHarness.until(activity, "two-step sign-in off") { Regex("Two-step sign-in\\n\\s*Off\\n").containsMatchIn(screen(activity)) }
        until(activity, "Last reset")
        // Exactly one audit row. The failed code attempt wrote none.
        assertEquals(listOf("two_step.reset"), rig.server.rows("netcage_admin_audit").map { it["action"]!!.jsonPrimitive.content })
        // Grace signs in with her password alone, and her two-step screen asks for a new authenticator.
        runBlocking { rig.graph.accountSessionManager.get().signOut() }
        System.setProperty("netcage.googleAccount", "grace@example.com")
        rig.signIn()
        val hers = AccountScreenBackendTest.open(MfaRoute)
        until(hers, "Your authenticator was reset. Set up a new one to sign in with two steps again.")
        assertTrue(screen(hers).contains("Replace the authenticator app"))
    }

    @Test
    fun aSuperadminSavesAPromotionAndTheConsoleSettings() {
        rig.server.setRole(rig.signIn(), "superadmin")
        val activity = openConsole()
        click(activity, "Promotions")
        until(activity, "Save promotion")
        click(activity, "Save promotion")
        // Polls the server table because saving does not necessarily change the screen.
        StartHarness.until(activity, "the promotion") { rig.server.rows("netcage_promotions").isNotEmpty() }
        // The untouched promotion form saves product ztools.
        assertEquals("ztools", rig.server.rows("netcage_promotions").single()["product_id"]!!.jsonPrimitive.content)
        click(activity, "Settings")
        until(activity, "Save settings")
        // Turning on pack publishing before saving makes the stored column read true.
        click(activity, "Pack publishing")
        click(activity, "Save settings")
        StartHarness.until(activity, "the settings") { rig.server.rows("netcage_admin_settings").isNotEmpty() }
        assertEquals("true", rig.server.rows("netcage_admin_settings").single()["pack_publishing_enabled"]!!.jsonPrimitive.content)
    }

    @Test
    fun aNonAdminSeesNoAdminRowAndIsRefused() {
        rig.signIn()
        val activity = BackendRig.launch()
        click(activity, "Settings")
        // settle is used instead of until because the assertion is about something being absent.
        StartHarness.settle()
        assertFalse(screen(activity).contains("Open the admin console"))
        val api = rig.graph.apiClient.get()
        // AdminGate asks the backend directly and answers false for a plain user.
        assertFalse(runBlocking { AdminGate(api).isAdmin() })
        // Calling an admin action directly is refused by the server with a RestException, so the
        // check does not live only in the UI.
        val refused = runBlocking { runCatching { api.callAdmin("users.list") } }.exceptionOrNull()
        assertTrue(refused.toString(), refused is RestException)
        // errorOf maps the refusal to ApiError.FORBIDDEN.
        assertEquals(ApiError.FORBIDDEN, errorOf(refused!!))
    }
}
