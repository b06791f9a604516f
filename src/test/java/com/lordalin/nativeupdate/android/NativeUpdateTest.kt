/*
 * Robolectric tests of NativeUpdate through the UpdateFixture rule. Each test serves releases with
 * fx.release, inits with the fixture's config or a variant of it, then checks the results of
 * checkForUpdate, download and the bundle accessors; fx.failure yields the error code of the call
 * it wraps. A config stays locked after init, so a test that needs a second config calls
 * NativeUpdate.reset() first.
 */
package com.lordalin.nativeupdate.android

import android.content.pm.ApplicationInfo
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NativeUpdateTest {
    @get:Rule val fx = UpdateFixture()

    @Test
    fun initChecksTheConfigAndLocksIt() {
        // An http base URL fails as INSECURE_URL. An app key such as "key", or a blank third
        // argument, fails as VALIDATION_ERROR, all before any init.
        assertEquals("INSECURE_URL", fx.failure { NativeUpdateConfig.Builder("http://updates.example", "nu_app_x", "k").build() })
        assertEquals("VALIDATION_ERROR", fx.failure { NativeUpdateConfig.Builder("https://u.example", "key", "k").build() })
        assertEquals("VALIDATION_ERROR", fx.failure { NativeUpdateConfig.Builder("https://u.example", "nu_app_x", " ").build() })
        assertEquals("NOT_INITIALIZED", fx.failure { NativeUpdate.currentVersion() })

        // With FLAG_DEBUGGABLE cleared, the fixture's own config is refused as INSECURE_URL; with
        // the flag set, the same config succeeds. The failed init leaves NativeUpdate
        // uninitialized.
        fx.app.applicationInfo.flags = fx.app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        assertEquals("INSECURE_URL", fx.failure { fx.init() })
        assertFalse(NativeUpdate.isInitialized())

        fx.app.applicationInfo.flags = fx.app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        fx.init()
        fx.init() // the same config again is fine
        // 0.1.0 is what currentVersion() reports while no bundle is active, and the later tests
        // fall back to it.
        assertEquals("0.1.0", NativeUpdate.currentVersion())
        // A different channel after init fails as VALIDATION_ERROR, because the first config stays
        // in force until reset().
        assertEquals("VALIDATION_ERROR", fx.failure { fx.init(fx.config().channel("staging").build()) })
    }

    @Test
    fun checkForUpdateReadsEveryOutcomeOfTheServer() {
        fx.init()
        // With no release served, the check answers UpToDate with code NO_RELEASE.
        assertEquals("NO_RELEASE", (fx.check() as UpdateCheckResult.UpToDate).code)

        fx.release("1.1.0", "a.txt" to "A", properties = "held=true\nmessage=paused")
        assertEquals(UpdateCheckResult.Held("1.1.0", "paused"), fx.check())

        fx.release("1.1.0", "a.txt" to "A", properties = "minNativeVersion=9.0.0")
        assertEquals(UpdateCheckResult.NativeUpdateRequired("9.0.0"), fx.check())

        fx.release("1.1.0", "a.txt" to "A", properties = "releaseNotes=new words")
        val info = fx.available()
        assertEquals("1.1.0", info.version)
        assertEquals("assets", info.payloadType)
        assertEquals("new words", info.releaseNotes)
        assertEquals("RSA-SHA256", info.signatureAlgorithm)
    }

    @Test
    fun checkForUpdateDropsPayloadsItCannotApplyAndVersionsNotNewer() {
        fx.release("1.1.0", "a.txt" to "A", properties = "payloadType=web_bundle")
        fx.init()
        // A payloadType of web_bundle is reported as UpToDate with PAYLOAD_NOT_SUPPORTED, not as
        // Available.
        assertEquals("PAYLOAD_NOT_SUPPORTED", (fx.check() as UpdateCheckResult.UpToDate).code)

        NativeUpdate.reset()
        fx.release("1.1.0", "a.txt" to "A")
        // builtInVersion equals the served 1.1.0, so the release is not newer and the check
        // answers with the up-to-date message and a null code.
        fx.init(fx.config().builtInVersion("1.1.0").build())
        assertEquals(UpdateCheckResult.UpToDate("Already on the latest version", null), fx.check())
    }

    @Test
    fun downloadNowServesTheBundleAtOnce() {
        fx.release("1.1.0", "strings/en.json" to "{}", "a.txt" to "A")
        fx.init()
        assertNull(NativeUpdate.currentBundleDir())
        assertEquals("1.1.0", fx.download(fx.available()))

        assertEquals("1.1.0", NativeUpdate.currentVersion())
        assertEquals("assets", NativeUpdate.activePayloadType())
        assertEquals("A", fx.bundleFile("a.txt"))
        // A path that climbs out of the bundle with ".." gives null, not a file.
        assertNull(NativeUpdate.file("../a.txt"))
        assertTrue(java.io.File(NativeUpdate.currentBundleDir(), "strings/en.json").isFile)
    }

    @Test
    fun downloadForNextStartActivatesAtTheNextInit() {
        fx.release("1.1.0", "a.txt" to "A")
        fx.init()
        // NEXT_START leaves the running files unchanged until fx.restart(). After it, the version
        // and files switch over and no drop reason is recorded.
        fx.download(fx.available(), Activation.NEXT_START)
        assertNull(NativeUpdate.currentBundleDir())

        fx.restart()
        assertEquals("1.1.0", NativeUpdate.currentVersion())
        assertEquals("A", fx.bundleFile("a.txt"))
        assertNull(NativeUpdate.lastDroppedReason())
    }

    @Test
    fun downloadBuildsTheUpdateFromAPatchAgainstTheActiveBundle() {
        val shared = "x".repeat(5000)
        fx.release("1.0.0", "big.txt" to shared, "a.txt" to "old")
        fx.init()
        fx.download(fx.available())
        fx.release("1.1.0", "big.txt" to shared, "a.txt" to "new")

        val info = fx.available()
        // The delta starts from the active 1.0.0, so the download fetches /patches/1.0.0/1.1.0 and
        // never the full zip, while big.txt stays the same across both versions.
        assertEquals("1.0.0", info.delta!!.fromVersion)
        fx.download(info)
        assertEquals("new", fx.bundleFile("a.txt"))
        assertTrue("/patches/1.0.0/1.1.0" in fx.server.requests())
        assertFalse("/bundles/1.1.0.zip" in fx.server.requests())
    }

    @Test
    fun aPatchForAnotherBaseFallsBackToTheFullBundle() {
        fx.release("1.0.0", "a.txt" to "old")
        fx.init()
        fx.download(fx.available())
        // Publishing 1.0.0 again with other content makes the patch's base differ from the
        // installed 1.0.0. The download therefore requests the patch, falls back to the full zip,
        // and still ends with "new".
        fx.release("1.0.0", "a.txt" to "a different 1.0.0")
        fx.release("1.1.0", "a.txt" to "new")

        fx.download(fx.available())
        assertEquals("new", fx.bundleFile("a.txt"))
        assertTrue("/patches/1.0.0/1.1.0" in fx.server.requests())
        assertTrue("/bundles/1.1.0.zip" in fx.server.requests())
    }

    @Test
    fun downloadRefusesABadChecksumOrSignatureAndKeepsTheBuiltInFiles() {
        fx.release("1.1.0", "a.txt" to "B")
        fx.init()
        val signedForB = fx.available()
        fx.release("1.1.0", "a.txt" to "A")
        val info = fx.available()

        // The same 1.1.0 info is refused with a checksum of 64 zeros, with the signature of the
        // earlier "B" build, and with no signature at all. In each case the built-in 0.1.0 stays
        // active.
        assertEquals("CHECKSUM_ERROR", fx.failure { fx.download(info.copy(checksum = "0".repeat(64))) })
        assertEquals("SIGNATURE_ERROR", fx.failure { fx.download(info.copy(signature = signedForB.signature)) })
        assertEquals("SIGNATURE_ERROR", fx.failure { fx.download(info.copy(signature = null)) })
        assertNull(NativeUpdate.currentBundleDir())
        assertEquals("0.1.0", NativeUpdate.currentVersion())
    }

    @Test
    fun downloadKeepsToTheSizeLimits() {
        fx.release("1.1.0", "a.txt" to "A".repeat(10_000))
        // The 10,000-byte file breaks a 50-byte download limit as DOWNLOAD_ERROR. After reset, it
        // breaks a 5,000-byte unpacked limit as EXTRACTION_ERROR.
        fx.init(fx.config().maxBundleBytes(50).build())
        assertEquals("DOWNLOAD_ERROR", fx.failure { fx.download(fx.available()) })

        NativeUpdate.reset()
        fx.init(fx.config().maxUnpackedBytes(5_000).build())
        assertEquals("EXTRACTION_ERROR", fx.failure { fx.download(fx.available()) })
        assertNull(NativeUpdate.currentBundleDir())
    }

    @Test
    fun aBundleWhoseFilesChangedIsSetAsideAtColdStartAndNotOfferedAgain() {
        fx.release("1.1.0", "a.txt" to "A")
        fx.init()
        fx.download(fx.available())
        // Appending to the .zip beside the active bundle directory makes the cold start in
        // fx.restart() set the bundle aside with a reason. The next check then answers ROLLED_BACK
        // and does not offer 1.1.0 again.
        java.io.File(NativeUpdate.currentBundleDir()!!.path + ".zip").appendText("tampered")

        fx.restart()
        assertEquals("its files failed verification", NativeUpdate.lastDroppedReason())
        assertNull(NativeUpdate.currentBundleDir())
        assertNull(NativeUpdate.activePayloadType())
        assertEquals("ROLLED_BACK", (fx.check() as UpdateCheckResult.UpToDate).code)
    }

    @Test
    fun resetForgetsTheBundlesAndTheConfig() {
        fx.release("1.1.0", "a.txt" to "A")
        fx.init()
        fx.download(fx.available())
        NativeUpdate.reset()
        assertFalse(NativeUpdate.isInitialized())

        // Right after an init a new channel is refused, but after reset() it is accepted, and the
        // downloaded bundle is gone.
        fx.init(fx.config().channel("staging").build())
        assertNull(NativeUpdate.currentBundleDir())
        assertEquals("0.1.0", NativeUpdate.currentVersion())
    }

    @Test
    fun theAsyncFormsAnswerOnTheMainThread() {
        var error: NativeUpdateException? = null
        // Without init, the async check reports NOT_INITIALIZED through onError, and the test
        // waits with fx.awaitMain until the callback has set error.
        NativeUpdate.checkForUpdateAsync(callback<UpdateCheckResult>({}, { error = it }))
        fx.awaitMain { error != null }
        assertEquals("NOT_INITIALIZED", error!!.code)

        fx.release("1.1.0", "a.txt" to "A")
        fx.init()
        var result: UpdateCheckResult? = null
        NativeUpdate.checkForUpdateAsync(callback({ result = it }, {}))
        fx.awaitMain { result != null }
        var version: String? = null
        NativeUpdate.downloadAsync((result as UpdateCheckResult.Available).info, Activation.NOW, callback({ version = it }, {}))
        fx.awaitMain { version != null }
        assertEquals("1.1.0", version)
        assertEquals("A", fx.bundleFile("a.txt"))
    }

    /**
     * Each callback also asserts that it runs on the main looper, so an answer from any other
     * thread fails the test.
     */
    private fun <T> callback(onOk: (T) -> Unit, onFail: (NativeUpdateException) -> Unit) = object : NativeUpdate.Callback<T> {
        override fun onSuccess(value: T) = onOk(value).also { assertMain() }
        override fun onError(error: NativeUpdateException) = onFail(error).also { assertMain() }
    }

    private fun assertMain() = assertEquals(Looper.getMainLooper(), Looper.myLooper())
}
