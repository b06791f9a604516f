/*
 * Checks four stores against real files in Robolectric's app directories. Settings must survive
 * into a second DataStore on the same file, and sync records must stay apart by user ID. Settings
 * must read from device-protected storage while the user is locked. A token must be saved
 * encrypted, and a damaged entry must be discarded.
 */
package unnamed

import android.app.Application
import android.os.UserManager
import android.util.Base64
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsStoresTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun aSettingsUpdatePersistsAcrossANewStoreInstance() = runBlocking {
        val file = File(app.filesDir, "datastore/settings_test.preferences_pb")
        // The store's scope runs on this job so it can be cancelled before the second store opens
        // the same file, since DataStore allows only one active instance per file.
        val job = Job()
        val first = SettingsRepositoryImpl(PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job)) { file })
        assertEquals(AppSettings(), first.current())
        // Pinned packages go in as z then a, and the expected value keeps that order, so the list
        // is stored without sorting.
        first.update { it.copy(enabled = true, pausedUntilUtc = 5L, pinnedPackages = listOf("z", "a"), hiddenPackages = setOf("h")) }
        // Setting pausedUntilUtc back to null must read back as the default, because expected
        // leaves it unset.
        first.update { it.copy(pausedUntilUtc = null, themeMode = "DARK") }
        job.cancelAndJoin()

        val second = SettingsRepositoryImpl(PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + Job())) { file })
        val expected = AppSettings(themeMode = "DARK", enabled = true, pinnedPackages = listOf("z", "a"), hiddenPackages = setOf("h"))
        assertEquals(expected, second.current())
    }

    @Test
    fun syncRecordsAreKeptPerUser() = runBlocking {
        val store = PreferenceStore(app)
        store.setSyncedHash("u1", "abc")
        store.setLastSyncedAt("u1", 7L)
        store.setPendingChanges("u1", true)
        assertEquals("abc", store.syncedHash("u1"))
        assertEquals(7L, store.lastSyncedAt("u1"))
        assertTrue(store.hasPendingChanges("u1"))
        // Another user ID sees nothing: no hash and no pending changes.
        assertNull(store.syncedHash("u2"))
        assertFalse(store.hasPendingChanges("u2"))
        store.setPendingChanges("u1", false)
        assertFalse(store.hasPendingChanges("u1"))
    }

    @Test
    fun theProtectedStoreReadsBeforeUnlock() = runBlocking {
        val store = ProtectedStorageStore(app)
        assertEquals(SettingsChange(), store.readSettings())
        val snapshot = SettingsChange(enabled = true, pausedUntilUtc = 9L, rootEngineEnabled = true, cagedPackages = setOf("a"))
        store.writeSettings(snapshot)

        val users = app.getSystemService(UserManager::class.java)!!
        // With the user marked locked, the snapshot must still read back; the next lines check
        // that the file lives in device-protected storage and not in the normal files directory.
        shadowOf(users).setUserUnlocked(false)
        assertFalse(users.isUserUnlocked)
        assertEquals(snapshot, store.readSettings())
        val protectedDir = app.createDeviceProtectedStorageContext().filesDir
        assertTrue(File(protectedDir, "datastore/protected_settings.preferences_pb").isFile)
        assertFalse(File(app.filesDir, "datastore/protected_settings.preferences_pb").exists())

        // Writing null clears the snapshot, and reads fall back to an empty SettingsChange.
        store.writeSettings(null)
        assertEquals(SettingsChange(), store.readSettings())
    }

    @Test
    fun theTokenIsStoredEncryptedAndAnUnreadableEntryIsDropped() = runBlocking {
        // Registers the in-memory keystore provider before the store needs a key, since the JVM
        // has none.
        TestAndroidKeyStore.install()
        val store = EncryptedTokenStore(app)
        val token = "abcDEF0123456789_-abcDEF0123456789_-abcDEFG"
        store.saveToken(token)
        val stored = Base64.decode(app.tokenDataStore.data.first()[EncryptedTokenStore.PREFERENCE_KEY], Base64.NO_WRAP)
        // The token is 43 characters, so the stored bytes run 28 past its length.
        assertEquals(12 + 43 + 16, stored.size)
        // ISO-8859-1 maps each byte to one character, so this looks for the token's plain bytes
        // anywhere in what was stored.
        assertFalse(String(stored, Charsets.ISO_8859_1).contains(token))
        assertEquals(token, store.loadToken())

        // saveToken suspends, so it runs under runBlocking inside the non-suspending lambda; a
        // short token is refused.
        assertThrows(IllegalArgumentException::class.java) { runBlocking { store.saveToken("too short") } }
        // Keeps only the first 40 of the 71 stored bytes, which makes the entry unreadable;
        // loadToken then yields null and the entry is removed.
        app.tokenDataStore.edit { it[EncryptedTokenStore.PREFERENCE_KEY] = Base64.encodeToString(stored.copyOf(40), Base64.NO_WRAP) }
        assertNull(store.loadToken())
        assertNull(app.tokenDataStore.data.first()[EncryptedTokenStore.PREFERENCE_KEY])
    }
}
