/*
 * Drives the support screen through the UI against the backend that BackendRig supplies, checking
 * what reaches its support-requests table and what the screen shows. openSupport reaches the
 * screen from Settings and waits for the request list, while until polls the screen text. The
 * tests cover a sent request and its reply, a draft surviving the activity's saved state, the
 * refusal when signed out, and the refusal after too many requests.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import com.lordalin.netcage.MainActivity
import com.lordalin.netcage.StartHarness
import com.lordalin.netcage.StartHarness.Companion.click
import com.lordalin.netcage.StartHarness.Companion.screen
import com.lordalin.netcage.StartHarness.Companion.type
import java.time.Instant
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Contact support from Settings and see the requests so far with their replies. */
@RunWith(RobolectricTestRunner::class)
class SupportBackendTest {
    /**
     * Each test gets a fresh rig, which tearDown closes after it.
     */
    private val rig = BackendRig()

    @After
    fun tearDown() = rig.close()

    private fun openSupport(activity: Activity) {
        click(activity, "Settings")
        assertTrue(click(activity, "Contact support"))
        AccountScreenBackendTest.until(activity as MainActivity, "Your requests")
    }

    /**
     * Waits until the screen's text contains text, naming the wait by that same text.
     */
    private fun until(activity: Activity, text: String) = StartHarness.until(activity, text) { screen(activity).contains(text) }

    @Test
    fun aRequestIsSentAndItsReplyShows() {
        rig.signIn()
        val activity = BackendRig.launch()
        openSupport(activity)
        type(activity, "Chat still reaches the network")
        click(activity, "Ask for something")
        click(activity, "Send")
        until(activity, "Sent. The reply will show below.")
        // single() fails unless exactly one row was written for the one send.
        val row = rig.server.rows("netcage_support_requests").single()
        assertEquals("request", row["kind"]?.jsonPrimitive?.content)
        assertEquals("Chat still reaches the network", row["body"]?.jsonPrimitive?.content)
        until(activity, "· Open")
        assertTrue(screen(activity).contains("Chat still reaches the network"))
        // Fills the reply on the server side by the row's id; the app shows it only after Refresh.
        rig.server.answerSupport(row["id"]!!.jsonPrimitive.content, "Turn the cage on again")
        click(activity, "Refresh")
        until(activity, "Reply: Turn the cage on again")
    }

    @Test
    fun theDraftOutlivesTheViewModel() {
        BackendRig.resumeComposeDispatcher()
        val first = StartHarness.launch()
        openSupport(first.get())
        type(first.get(), "Half a message")
        // The process goes (the view models with it) and the activity comes back from its saved state.
        val saved = Bundle()
        // Saving into the Bundle before destroying is what lets the second activity restore the
        // typed draft.
        first.saveInstanceState(saved).pause().stop().destroy()
        val second = Robolectric.buildActivity(MainActivity::class.java, first.intent).setup(saved)
        StartHarness.settle()
        until(second.get(), "Half a message")
    }

    @Test
    fun signedOutTheRequestIsNotSent() {
        val activity = BackendRig.launch()
        openSupport(activity)
        type(activity, "Hello")
        click(activity, "Send")
        until(activity, "Sign in to contact support.")
        // Nothing was inserted for the refused send.
        assertTrue(rig.server.rows("netcage_support_requests").isEmpty())
    }

    @Test
    fun tooManyRequestsKeepTheDraft() {
        val userId = rig.signIn()
        // Five requests are stamped now and owned by the signed-in user, so the next send counts
        // as one too many.
        repeat(5) {
            rig.server.insert("netcage_support_requests", buildJsonObject {
                put("id", JsonPrimitive("r$it")); put("user_id", JsonPrimitive(userId)); put("kind", JsonPrimitive("issue"))
                put("body", JsonPrimitive("earlier $it")); put("status", JsonPrimitive("open")); put("created_at", JsonPrimitive(Instant.now().toString()))
            })
        }
        val activity = BackendRig.launch()
        openSupport(activity)
        // Waits for the last inserted request to show, so the list has loaded before typing.
        until(activity, "earlier 4")
        type(activity, "Once more")
        click(activity, "Send")
        until(activity, "Too many requests. Try again later.")
        // The refused text stays in the field, and the table still holds only the five seeded
        // rows.
        assertTrue(screen(activity).contains("Once more"))
        assertEquals(5, rig.server.rows("netcage_support_requests").size)
    }
}
