/*
 * Exercises AccountSessionManager against the server that BackendRig provides: signing in and out,
 * mapping sign-in failures to AccountError kinds, and deleting the account. The
 * netcage.googleAccount system property names the device's Google account. The tests check both
 * the manager's state and what the server holds or answers afterwards. status sends a raw request
 * with the anon key and a bearer token, so a test can see whether the server still accepts a token
 * after sign-out.
 */
package unnamed

import io.github.jan.supabase.auth.auth
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign in with Google, sign out, delete the account, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountSessionBackendTest {
    private val rig = BackendRig()

    @After
    fun tearDown() = rig.close()

    /**
     * The cast fails the test when the result succeeded or failed with any other exception type.
     */
    private fun kindOf(result: Result<Unit>) = (result.exceptionOrNull() as AccountException).kind

    private fun status(path: String, token: String): Int {
        val connection = URL(rig.server.url + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("apikey", rig.server.anonKey)
        connection.setRequestProperty("Authorization", "Bearer $token")
        // Reading responseCode sends the request; 200 means the token was accepted and 401 that it
        // was refused.
        return connection.responseCode
    }

    @Test
    fun signInThenSignOutEndsTheSessionHereAndOnTheBackend() = runBlocking {
        val accounts = rig.graph.accountSessionManager.get()
        assertEquals(SignedOut, accounts.state.value)
        val userId = rig.signIn()
        assertEquals(SignedIn(userId, "ada@example.com"), accounts.state.value)
        val client = rig.graph.backend.get().clientOrNull()!!
        val token = client.auth.currentAccessTokenOrNull()!!
        assertEquals(200, status("/auth/v1/user", token))

        TestAndroidKeyStore.install()
        rig.graph.deviceTrustTokens.get().saveToken("a".repeat(43))
        accounts.signOut()
        assertEquals(SignedOut, accounts.state.value)
        // Signing out also clears the saved device trust token, and the old access token is
        // refused afterwards.
        assertNull(rig.graph.deviceTrustTokens.get().loadToken())
        assertEquals(401, status("/auth/v1/user", token))
    }

    @Test
    fun signInFailuresMapToTheAccountErrors() = runBlocking {
        val accounts = rig.graph.accountSessionManager.get()
        System.clearProperty("netcage.googleAccount")
        // Each failing case gives its own kind: no account property gives NoGoogleAccount, a
        // server refusing Google sign-in gives Rejected, and a closed server gives Offline.
        assertEquals(AccountError.NoGoogleAccount, kindOf(accounts.clearIconMarkers(rig.app)))
        System.setProperty("netcage.googleAccount", "ada@example.com")
        rig.server.googleSignIn = false
        assertEquals(AccountError.Rejected, kindOf(accounts.clearIconMarkers(rig.app)))
        rig.server.close()
        assertEquals(AccountError.Offline, kindOf(accounts.clearIconMarkers(rig.app)))
        // None of the failures leaves the manager signed in.
        assertEquals(SignedOut, accounts.state.value)
        // Without the backend settings there is no client: sign-in is unavailable.
        System.clearProperty("netcage.supabaseUrl")
        // Built after the URL property is cleared, this manager starts Unavailable and answers
        // NotConfigured.
        val offline = AccountSessionManager(Preferences(rig.app), GoogleIdTokenProvider(rig.app), AccountRepository(), AppConfig(),
            rig.graph.iconMarkers.get(), rig.graph.remoteSignOut.get(), kotlinx.coroutines.GlobalScope)
        assertEquals(Unavailable, offline.state.value)
        assertEquals(AccountError.NotConfigured, kindOf(offline.clearIconMarkers(rig.app)))
    }

    @Test
    fun deletingTheAccountRemovesItsRowsAndSignsOut() = runBlocking {
        val accounts = rig.graph.accountSessionManager.get()
        // Deleting before any sign-in is refused as Rejected.
        assertEquals(AccountError.Rejected, kindOf(accounts.deleteAccount()))
        val userId = rig.signIn()
        // A contact row and a stored icon marker give the deletion something to remove on both
        // sides.
        rig.graph.accountHolder.get().syncContactRow(userId, "ada@example.com")
        rig.graph.iconMarkers.get().onIconStored("org.example.app")
        assertEquals(1, rig.server.rows("netcage_users").size)

        assertTrue(accounts.deleteAccount().isSuccess)
        assertEquals(SignedOut, accounts.state.value)
        assertTrue(rig.server.rows("netcage_users").isEmpty())
        // Deletion also empties the local synced_icon_markers preferences.
        assertTrue(rig.app.getSharedPreferences("synced_icon_markers", 0).all.isEmpty())
    }
}
