package com.lordalin.nativeupdate.android

import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Looper
import java.io.File
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import updateserver.UpdateServer

/** The stand-in update server on a folder of releases, and the SDK pointed at it. */
class UpdateFixture : ExternalResource() {
    lateinit var folder: File
    lateinit var server: UpdateServer
    val app: Application get() = RuntimeEnvironment.getApplication()

    override fun before() {
        folder = Files.createTempDirectory("releases").toFile()
        server = UpdateServer(folder, 0)
        NativeUpdate.reset()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
    }

    override fun after() {
        NativeUpdate.reset()
        server.close()
        folder.deleteRecursively()
    }

    /** Puts release [version] on the server: a zip of [files], with optional release [properties]. */
    fun release(version: String, vararg files: Pair<String, String>, properties: String? = null) {
        ZipOutputStream(File(folder, "$version.zip").outputStream()).use { zip ->
            for ((name, text) in files) {
                zip.putNextEntry(ZipEntry(name).apply { time = 0 })
                zip.write(text.toByteArray())
            }
        }
        File(folder, "$version.properties").apply { if (properties == null) delete() else writeText(properties) }
    }

    fun config(): NativeUpdateConfig.Builder =
        NativeUpdateConfig.Builder(server.url(), "nu_app_test", server.publicKey()).builtInVersion("0.1.0")

    fun init(config: NativeUpdateConfig = config().build()) = NativeUpdate.init(app, config)

    /** A new process: the engine forgets its in-memory state, keeps its files, and is initialised again. */
    fun restart() {
        NativeUpdate::class.java.getDeclaredField("state").apply { isAccessible = true }.set(null, null)
        init()
    }

    fun check(): UpdateCheckResult = runBlocking { NativeUpdate.checkForUpdate() }

    fun available(): UpdateInfo = (check() as UpdateCheckResult.Available).info

    fun download(info: UpdateInfo, activation: Activation = Activation.NOW): String =
        runBlocking { NativeUpdate.download(info, activation) }

    fun bundleFile(path: String): String? = NativeUpdate.file(path)?.readText()

    /** The code of the [NativeUpdateException] that [block] throws. */
    fun failure(block: () -> Unit): String {
        try {
            block()
        } catch (e: NativeUpdateException) {
            return e.code
        }
        fail("no NativeUpdateException")
        throw AssertionError()
    }

    /** Runs the main looper until [done] holds (callbacks are posted there from the IO threads). */
    fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
