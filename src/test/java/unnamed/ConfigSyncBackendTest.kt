package unnamed

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The cloud sync of the config and this device's row: from the app's start and a sign-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConfigSyncBackendTest {
    private val rig = BackendRig()
    private val sync get() = rig.graph.configSync.get()

    @After
    fun tearDown() = rig.close()

    private fun cloudPackages() = (rig.server.rows("netcage_configs").single()["payload"] as JsonObject)["entries"].toString()

    private fun cage(packageName: String) =
        rig.local("INSERT INTO caged_app (packageName, isManuallyCaged, blockWifi, blockMobile, cagedAt) VALUES ('$packageName', 1, 1, 1, 7)")

    @Test
    fun theFirstSyncUploadsThisDevicesConfigAndLaterChangesFollowBothWays() {
        cage("org.example.chat")
        runBlocking { rig.graph.settingsRepository.get().update { it.copy(syncEnabled = true) } }
        BackendRig.launch()
        val userId = rig.signIn()
        BackendRig.await("the first upload") { rig.server.rows("netcage_configs").singleOrNull() }
        assertTrue(cloudPackages().contains("org.example.chat"))
        assertEquals(rig.graph.deviceIdProvider.get().deviceId(), rig.server.rows("netcage_configs").single()["updated_by_device"]?.jsonPrimitive?.content)
        BackendRig.await("this device's row") { rig.server.rows("netcage_devices").singleOrNull() }
        assertEquals("ada@example.com", rig.server.rows("netcage_users").single()["email"]?.jsonPrimitive?.content)

        // A local change is uploaded once the rows have settled.
        BackendRig.await("the config channel") { rig.server.joined("netcage-config-$userId").takeIf { it } }
        cage("org.example.game")
        BackendRig.await("the change uploaded") { cloudPackages().takeIf { it.contains("org.example.game") } }
        // Another device's change arrives on the realtime channel and is applied here.
        rig.cloudConfig(userId, 2, "org.example.mail")
        BackendRig.await("the cloud change applied") { rig.cagedHere().takeIf { it == listOf("org.example.mail") } }
    }

    @Test
    fun aConflictWaitsForTheUsersChoiceAndANewerSchemaIsRefused() = runBlocking {
        cage("org.example.local")
        val userId = rig.signIn()
        rig.cloudConfig(userId, 2, "org.example.cloud")
        // Local changes still waiting to be pushed wait for the choice too.
        rig.graph.syncStore.get().setPendingChanges(userId, true)
        sync.syncOnSignIn(userId)
        assertEquals(SyncConflict, sync.state.value)
        assertTrue(cloudPackages().contains("org.example.cloud"))
        assertEquals(listOf("org.example.local"), rig.cagedHere())
        sync.resolveConflict(ConflictChoice.KeepCloud)
        assertEquals(listOf("org.example.cloud"), rig.cagedHere())
        assertTrue(sync.state.value is SyncAppliedState)

        // A config written by a newer app is left alone; the local rows stay as they are.
        rig.cloudConfig(userId, 3, "org.example.future")
        sync.pullRemoteConfig(userId)
        assertEquals(SyncError.NewerSchema, (sync.state.value as SyncFailedState).reason)
        assertEquals(listOf("org.example.cloud"), rig.cagedHere())

        // Offline, the step fails as such and the local change waits to be pushed.
        rig.server.close()
        cage("org.example.new")
        sync.pushLocalConfig(userId)
        assertEquals(SyncError.Offline, (sync.state.value as SyncFailedState).reason)
        assertTrue(rig.graph.syncStore.get().hasPendingChanges(userId))
    }
}
