package unnamed

import backendserver.BackendServer
import com.lordalin.netcage.MainActivity
import com.lordalin.netcage.StartHarness
import com.lordalin.netcage.StartHarness.Companion.click
import com.lordalin.netcage.StartHarness.Companion.screen
import com.lordalin.netcage.StartHarness.Companion.type
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AccountScreenBackendTest.Companion.open
import unnamed.AccountScreenBackendTest.Companion.until

/** Setting up two-step sign-in, the challenge and recovery codes, remembered devices, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MfaBackendTest {
    private val rig = BackendRig()
    private val client get() = rig.graph.mfaClient.get()

    @After
    fun tearDown() = rig.close()

    private fun <T : Any> settleUntil(what: String, probe: () -> T?): T {
        // The probe is tried up to 20 times, with StartHarness settling between tries. After that
        // it falls back to BackendRig.await's timed polling of the main looper, and the first
        // non-null value is returned.
        repeat(20) { probe()?.let { return it }; StartHarness.settle() }
        return BackendRig.await(what, probe)
    }

    /** Sets up a factor as the screen does; its key and recovery codes. */
    private fun setUp(): Pair<String, List<String>> = runBlocking {
        val factor = client.getMfaStatus()
        // The factor is confirmed with the code currently valid for its own secret. Recovery codes
        // are created only after this step.
        client.verifySmsCode(factor.factorId, BackendServer.totpNow(factor.secretCode))
        factor.secretCode to client.createRecoveryCodes()
    }

    /** A new session of the same account (aal1), as a sign-in on another day gives it. */
    private fun newSession() = runBlocking { assertTrue(rig.graph.accountSessionManager.get().clearIconMarkers(rig.app).isSuccess) }

    @Test
    fun theScreenSetsUpAnAuthenticatorAndShowsTheRecoveryCodes() {
        rig.signIn()
        val activity = open(MfaRoute)
        until(activity, "Two-step sign-in is off")
        click(activity, "Set up two-step sign-in")
        until(activity, "Set up your authenticator")
        // The secret is read off the screen as 32 base32 characters, the form that totpNow takes.
        val secret = Regex("[A-Z2-7]{32}").find(screen(activity))!!.value
        type(activity, "000000")
        click(activity, "Check code")
        until(activity, "That code did not match.")
        type(activity, BackendServer.totpNow(secret))
        click(activity, "Check code")
        until(activity, "Save your recovery codes")
        // Each recovery code is shown as two groups of five characters joined by a middle dot, and
        // ten are listed.
        assertEquals(10, Regex("[a-z0-9]{5}·[a-z0-9]{5}").findAll(screen(activity)).count())
        click(activity, "Done")
        until(activity, "10 recovery codes left.")
        // This session among the recent sign-ins (MfaUiHelpers.signInRow).
        until(activity, "NetCage on Android")
    }

    @Test
    fun aNewSignInAsksForTheCodeOrARecoveryCodeAndCanRememberTheDevice() {
        TestAndroidKeyStore.install()
        rig.signIn()
        val (secret, codes) = setUp()
        newSession()
        val mfa = MfaViewModel(client)
        settleUntil("the challenge") { mfa.state.value.challenge }
        mfa.submitChallenge("000000")
        assertEquals(MfaError.WRONG_CHALLENGE, settleUntil("a refusal") { mfa.state.value.error })
        // One wrong six-digit code leaves 4 attempts, so a challenge allows five tries in all.
        assertEquals(4, mfa.state.value.attemptsLeft)
        mfa.submitChallenge("not-a-code")
        settleUntil("two refusals") { mfa.state.value.takeIf { it.attemptsLeft == 3 } }
        // Input that is not a six-digit code is judged as a recovery code, and it also costs an
        // attempt.
        assertEquals(MfaError.WRONG_RECOVERY, mfa.state.value.error)
        // A recovery code passes the second step once.
        mfa.submitChallenge(codes[0])
        val requirement = settleUntil("the second step passed") { mfa.state.value.requirement?.takeIf { it.active } }
        // Using one recovery code takes the count from 10 to 9.
        assertEquals(9, requirement.codesLeft)
        // The current sign-in row records that its second step was a recovery code.
        assertEquals("recovery", mfa.state.value.signIns.single { it.current }.secondStep)

        // A code with "remember this device" lets the next sign-in skip the challenge.
        newSession()
        mfa.load()
        settleUntil("the challenge") { mfa.state.value.challenge }
        mfa.submitChallenge(BackendServer.totpNow(secret))
        // After a correct current code, the trusted device list holds exactly one entry.
        settleUntil("a remembered device") { mfa.state.value.trustedDevices.singleOrNull() }
        newSession()
        mfa.load()
        settleUntil("passed as remembered") { mfa.state.value.requirement?.takeIf { it.active } }
        // The next session passes on the remembered device alone, so no challenge is set.
        assertNull(mfa.state.value.challenge)
        mfa.forgetAllDevices()
        // forgetAllDevices empties the list and sets a message, and the wait needs both.
        settleUntil("no remembered device") { mfa.state.value.takeIf { it.trustedDevices.isEmpty() && it.message != null } }
    }

    /** The second step passed: the screen closed. */
    private fun passed(activity: MainActivity) = StartHarness.until(activity, "the second step passed") { "recovery codes." !in screen(activity) }

    @Test
    fun theOpenChallengeTakesARecoveryCodeAndListsTheRememberedDevice() {
        TestAndroidKeyStore.install()
        rig.signIn()
        val (secret, codes) = setUp()
        newSession()
        var activity = open(MfaRoute)
        until(activity, "or one of your recovery codes")
        // A recovery code as the screen shows it.
        type(activity, codes[0].take(5) + "·" + codes[0].drop(5))
        click(activity, "Continue")
        passed(activity)
        activity = open(MfaRoute)
        until(activity, "9 recovery codes left.")

        newSession()
        activity = open(MfaRoute)
        until(activity, "or one of your recovery codes")
        type(activity, BackendServer.totpNow(secret))
        click(activity, "Continue")
        passed(activity)
        // The sign-in by current code leaves this device listed with a "Remembered since" line.
        until(open(MfaRoute), "Remembered since")
    }

    @Test
    fun fiveWrongCodesMakeTheUserWait() {
        rig.signIn()
        val (secret, _) = setUp()
        newSession()
        val mfa = MfaViewModel(client)
        settleUntil("the challenge") { mfa.state.value.challenge }
        // Each wrong submission is settled before the next one, so all five count.
        repeat(5) { mfa.submitChallenge("wrong-$it"); StartHarness.settle() }
        assertEquals(MfaError.WAIT, settleUntil("the wait") { mfa.state.value.error?.takeIf { it == MfaError.WAIT } })
        // While waiting even the right code is refused.
        val result = runBlocking { client.verifySmsCode(mfa.state.value.challenge!!.factorId, BackendServer.totpNow(secret)) }
        // The direct call with the right code is still refused: it reports zero tries left and
        // gives a time to wait until.
        assertEquals(0, (result as MfaAlternativeVerifyFailure).triesLeft)
        assertTrue(result.waitUntil != null)
    }
}
