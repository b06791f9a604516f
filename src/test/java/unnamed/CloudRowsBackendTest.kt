/*
 * Tests the cloud rows the app writes and reads through its graph against BackendServer: the user
 * contact row, the device row, the config row and the icon listing. A new rig per test supplies
 * the server and the signed-in user and is closed afterwards. Checks read the server's tables
 * directly through field.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The contact and device rows, the config row and icon listing, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CloudRowsBackendTest {
    private val rig = BackendRig()

    @After
    fun tearDown() = rig.close()

    /**
     * single() fails unless the table holds exactly one row, so each check also rules out a
     * duplicate. The result is null when the column is missing.
     */
    private fun field(table: String, name: String) = rig.server.rows(table).single()[name]?.jsonPrimitive?.content

    @Test
    fun theContactRowIsCreatedOnceThenRefreshedAndTheDeviceRegistered() = runBlocking {
        val userId = rig.signIn()
        val holder = rig.graph.accountHolder.get()
        holder.syncContactRow(userId, "ada@example.com")
        assertEquals("en-US", field("netcage_users", "locale"))
        // The first sync leaves last_seen_at unset.
        assertNull(field("netcage_users", "last_seen_at"))
        // The second insert is refused as a duplicate key (23505): the row is refreshed instead.
        holder.syncContactRow(userId, "ada.l@example.com")
        assertEquals("ada.l@example.com", field("netcage_users", "email"))
        assertEquals("5", field("netcage_users", "app_version_code"))
        // The refresh fills in a last_seen_at timestamp.
        assertTrue(field("netcage_users", "last_seen_at")!!.startsWith("20"))

        val deviceId = rig.graph.deviceIdProvider.get().deviceId()
        rig.graph.remoteSource.get().insertDevices(userId, deviceId, "Google Pixel", 5)
        assertEquals(deviceId, field("netcage_devices", "device_id"))
        assertEquals("Google Pixel", field("netcage_devices", "model"))
    }

    @Test
    fun theConfigRowRoundTripsAndIconsArePagedByPackageName() = runBlocking {
        val remote = rig.graph.remoteSource.get()
        // A user with no config row gets null.
        assertNull(remote.fetchUserConfig("nobody"))
        val userId = rig.signIn()
        val payload = buildJsonObject { put("entries", JsonPrimitive(3)) }
        remote.insertConfigs(userId, 2, payload, "device-1", 5)
        // A second upload from another device. The fetch returns the later one, device-2 with
        // payload 4.
        remote.insertConfigs(userId, 2, buildJsonObject { put("entries", JsonPrimitive(4)) }, "device-2", 5)
        val row = remote.fetchUserConfig(userId)!!
        assertEquals(listOf(2, 5), listOf(row.schemaVersion, row.appVersionCode))
        // Filtering the payload's JSON text to digits pulls out the 4 that was sent.
        assertEquals("device-2" to "4", row.deviceId to row.payload.toString().filter { it.isDigit() })
        assertTrue(row.updatedAt != null)

        // 112 icons are inserted in reverse order, app.111 down to app.000.
        for (i in 0 until 112) rig.server.insert("netcage_icons", buildJsonObject {
            put("user_id", JsonPrimitive(userId)); put("package_name", JsonPrimitive("app.%03d".format(111 - i)))
        })
        val icons = remote.fetchAllIcons(userId).map { it.packageName }
        // fetchAllIcons returns all 112, sorted ascending by package name.
        assertEquals((0 until 112).map { "app.%03d".format(it) }, icons)
    }
}
