package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The update check against the backend stand-in: the latest-release RPC and the release broadcast channel. */
@RunWith(RobolectricTestRunner::class)
class ReleaseNoticeBackendTest {
    private val rig = BackendRig()

    @After
    fun tearDown() = rig.close()

    @Test
    fun aPublishedReleaseReachesTheGateAndABroadcastRefreshesIt() {
        rig.server.publishRelease("r1", "normal", "2.0")
        val notices = rig.graph.releaseNotices.get()
        val watch = CoroutineScope(Dispatchers.IO).launch { notices.removeReleaseChannel() }
        BackendRig.await("the available release") { notices.state.value as? UpdateAvailable }.let {
            assertEquals("r1" to "2.0", it.releaseId to it.title)
        }
        // A new release is announced on the channel; the gate turns blocking without a refresh call.
        // The manager listens once its refresh after joining is done; broadcasts before that are not heard.
        BackendRig.await("the release channel") { rig.server.joined("releases:android:production").takeIf { it } }
        Thread.sleep(1000)
        rig.server.publishRelease("r2", "urgent", "3.0")
        assertEquals("r2", BackendRig.await("the required release") { notices.state.value as? UpdateRequired }.releaseId)
        runBlocking { watch.cancel(); watch.join() }
        assertEquals("r2", runBlocking { rig.graph.releaseRecords.get().fetch() }!!.primary)
    }

    @Test
    fun anUnknownPriorityOrNoReleaseMeansNone() = runBlocking {
        val notices = rig.graph.releaseNotices.get()
        assertNull(notices.fetchLatestRelease())
        rig.server.insert("netcage_releases", buildJsonObject {
            put("id", JsonPrimitive("b1")); put("platform", JsonPrimitive("android")); put("channel", JsonPrimitive("production"))
            put("priority", JsonPrimitive("beta")); put("version", JsonPrimitive("9"))
        })
        assertNull(notices.fetchLatestRelease())
    }
}
