package unnamed

import android.app.Activity
import com.lordalin.netcage.StartHarness
import com.lordalin.netcage.StartHarness.Companion.click
import com.lordalin.netcage.StartHarness.Companion.screen
import com.lordalin.netcage.StartHarness.Companion.type
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The family of a family plan on the account screen: invite, resend, cancel, remove, leave. */
@RunWith(RobolectricTestRunner::class)
class FamilyBackendTest {
    private val rig = BackendRig()

    @After
    fun tearDown() = rig.close()

    private fun until(activity: Activity, text: String) = StartHarness.until(activity, text) { screen(activity).contains(text) }

    /** Bob has an account; Ada, signed in, owns the family of her family plan. Bob's user id. */
    private fun bobAndAdaOnAFamilyPlan(): String {
        System.setProperty("netcage.googleAccount", "bob@example.com")
        val bob = rig.signIn()
        // The first account is signed out, so the second sign-in below becomes the session the
        // launched activity uses.
        runBlocking { rig.graph.accountSessionManager.get().signOut() }
        System.setProperty("netcage.googleAccount", "ada@example.com")
        // The owner's user id from signIn goes straight to setPlan. The helper returns the other
        // account's id, which the tests later hand to acceptInvitation.
        rig.server.setPlan(rig.signIn(), "family", "active")
        return bob
    }

    private fun openAccount(activity: Activity) {
        click(activity, "Settings")
        // Settings' account row opens the account screen.
        click(activity, "Signed in as")
        // "Send invitation" shows only on the owner's family screen, so waiting for it also checks
        // that the owner view has loaded.
        until(activity, "Send invitation")
    }

    /**
     * single() fails the test unless exactly one invitation row exists, so this is called only
     * while one invitation is open.
     */
    private fun invitationId() = rig.server.rows("netcage_family_invitations").single()["id"]!!.jsonPrimitive.content

    @Test
    fun theOwnerInvitesResendsCancelsAndRemovesAMember() {
        val bob = bobAndAdaOnAFamilyPlan()
        val activity = BackendRig.launch()
        openAccount(activity)
        // The address is typed with spaces around it. The messages checked next show it without
        // them.
        type(activity, " bob@example.com ")
        click(activity, "Send invitation")
        until(activity, "Invitation emailed to bob@example.com")
        until(activity, "Invited bob@example.com")
        val row = rig.server.rows("netcage_family_invitations").single()
        // The invitation row records the device's default time zone id.
        assertEquals(ZoneId.systemDefault().id, row["time_zone"]?.jsonPrimitive?.content)
        // A resend within the minute is not mailed again: the offer gives the link to share.
        click(activity, "Resend")
        until(activity, "was not sent. Share this link")
        // The shared link ends with the invitation row's id under /family/accept/.
        assertTrue(screen(activity).contains("/family/accept/" + invitationId()))
        click(activity, "Cancel invitation")
        // Cancelling is checked twice: the invited line leaves the screen, and the server's
        // invitation table is empty.
        StartHarness.until(activity, "the invitation gone") { !screen(activity).contains("Invited bob@example.com") }
        assertTrue(rig.server.rows("netcage_family_invitations").isEmpty())

        type(activity, "bob@example.com")
        click(activity, "Send invitation")
        until(activity, "Invited bob@example.com")
        // The acceptance happens only on the server, yet the owner's screen comes to list the new
        // member without any click.
        rig.server.acceptInvitation(bob, invitationId())
        until(activity, "bob@example.com · member")
        click(activity, "Remove")
        StartHarness.until(activity, "bob removed") { !screen(activity).contains("bob@example.com · member") }
        // After the removal, only the owner's membership row is left.
        assertEquals(listOf("owner"), rig.server.rows("netcage_family_members").map { it["role"]!!.jsonPrimitive.content })
    }

    @Test
    fun aMemberLeavesAndARefusedInvitationIsTold() {
        val bob = bobAndAdaOnAFamilyPlan()
        val activity = BackendRig.launch()
        openAccount(activity)
        // Ada is a member already: the function refuses, and the screen says so.
        type(activity, "ada@example.com")
        click(activity, "Send invitation")
        // The refusal comes back as this general message, and the invite form stays usable for the
        // next address.
        until(activity, "The family could not be changed.")
        type(activity, "bob@example.com")
        click(activity, "Send invitation")
        until(activity, "Invited bob@example.com")
        rig.server.acceptInvitation(bob, invitationId())
        click(activity, "Sign out")
        // The property is switched before the click, so this sign-in is the member's account.
        System.setProperty("netcage.googleAccount", "bob@example.com")
        click(activity, "Sign in with Google")
        until(activity, "ada@example.com · owner")
        // A member sees the owner listed, but not the invite form.
        assertFalse(screen(activity).contains("Send invitation"))
        click(activity, "Leave the family")
        StartHarness.until(activity, "bob out of the family") { !screen(activity).contains("Leave the family") }
        // After leaving, one membership row remains.
        assertEquals(1, rig.server.rows("netcage_family_members").size)
    }
}
