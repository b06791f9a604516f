package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import coil3.SingletonImageLoader
import coil3.decode.BitmapFactoryDecoder
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import com.lordalin.netcage.MainActivity
import com.lordalin.netcage.StartHarness
import com.lordalin.netcage.StartHarness.Companion.click
import com.lordalin.netcage.StartHarness.Companion.screen
import java.awt.image.BufferedImage
import java.io.File
import java.util.Base64
import javax.imageio.ImageIO
import kotlin.random.Random
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A custom icon picked in an app's detail, shown, removed, synced to the account and restored. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = StartHarness.TALL_SCREEN)
class CustomIconTest {
    private val rig = BackendRig()
    private val chat = "com.example.chat"

    @Before
    fun setUp() = StartHarness.installSampleApps()

    @After
    fun tearDown() = rig.close()

    private fun until(activity: Activity, text: String) = StartHarness.until(activity, text) { screen(activity).contains(text) }

    /** A PNG of [size] pixels a side: one colour, or noise (which does not compress). */
    private fun png(size: Int, noise: Boolean): File {
        val image = BufferedImage(size, size, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until size) for (y in 0 until size) image.setRGB(x, y, if (noise) Random.nextInt() else 0x3366CC)
        return File.createTempFile("icon", ".png").apply { deleteOnExit(); ImageIO.write(image, "png", this) }
    }

    /** Opens Chat's detail from the list and picks [image] in the gallery. */
    private fun pickIcon(image: File): MainActivity {
        val activity = BackendRig.launch()
        until(activity, chat)
        assertTrue(click(activity, chat))
        until(activity, "Pick an icon image")
        assertTrue(click(activity, "Pick an icon image"))
        val request = BackendRig.await("the picker") { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        StartHarness.settle()
        return activity
    }

    private fun stored(): File? = rig.graph.iconStore.get().file(chat)

    @Test
    fun aPickedIconShowsInTheListAndDetailUntilRemoved() {
        val image = png(48, noise = false)
        val activity = pickIcon(image)
        until(activity, "Remove custom icon")
        assertArrayEquals(image.readBytes(), stored()!!.readBytes())
        // The list's row draws it too (another view model of the list, kept collecting).
        val list = ViewModelProvider(activity)[AppListViewModel::class.java]
        list.viewModelScope.launch { list.uiState.collect {} }
        StartHarness.until(activity, "the row's icon") { list.uiState.value.items.any { it.packageName == chat && it.categoryCount == CustomIconModel(chat) } }
        // Robolectric's ImageDecoder decodes nothing: the host's part, decoding, goes through its BitmapFactory.
        val request = ImageRequest.Builder(activity).data(CustomIconModel(chat)).decoderFactory(BitmapFactoryDecoder.Factory()).build()
        val loaded = runBlocking { SingletonImageLoader.get(activity).execute(request) }
        assertTrue(loaded.toString(), loaded is SuccessResult)
        // Signed out, the upload is refused and no snackbar shows.
        assertFalse(screen(activity).contains("too large"))

        assertTrue(click(activity, "Remove custom icon"))
        StartHarness.until(activity, "the removal") { !screen(activity).contains("Remove custom icon") }
        assertEquals(null, stored())
    }

    @Test
    fun signedInTheIconIsUploadedAndRestoredOnANewDevice() {
        val userId = rig.signIn()
        val image = png(48, noise = false)
        pickIcon(image)
        val row = BackendRig.await("the upload") { rig.server.rows("netcage_icons").singleOrNull() }
        assertEquals(userId, row["user_id"]?.jsonPrimitive?.content)
        assertArrayEquals(image.readBytes(), Base64.getDecoder().decode(row["webp_base64"]!!.jsonPrimitive.content))

        // A new device: no icons and no markers; the sync stores the account's icons of installed apps.
        File(rig.app.filesDir, "custom_icons").deleteRecursively()
        rig.graph.iconMarkers.get().clearMarkers()
        rig.server.insert("netcage_icons", buildJsonObject {
            put("user_id", JsonPrimitive(userId)); put("package_name", JsonPrimitive("com.example.gone"))
            put("webp_base64", JsonPrimitive(Base64.getEncoder().encodeToString(image.readBytes())))
        })
        assertEquals(1, runBlocking { rig.graph.iconSync.get().restore(userId) })
        // Stored as the account's icons are kept on a device: a 192-pixel square.
        assertEquals(192, android.graphics.BitmapFactory.decodeFile(stored()!!.path).width)
        // Restored icons are marked: the next run fetches nothing again.
        assertEquals(0, runBlocking { rig.graph.iconSync.get().restore(userId) })
    }

    @Test
    fun anIconTooLargeOrBeyondThePlanIsKeptHereOnly() {
        val userId = rig.signIn()
        val activity = pickIcon(png(128, noise = true))
        until(activity, "The icon is set here but is too large to sync")
        assertTrue(stored()!!.length() > 32768)
        assertTrue(rig.server.rows("netcage_icons").isEmpty())

        // The free plan keeps 50 icons.
        repeat(50) { i -> rig.server.insert("netcage_icons", buildJsonObject { put("user_id", JsonPrimitive(userId)); put("package_name", JsonPrimitive("app.$i")) }) }
        assertTrue(click(activity, "Pick an icon image"))
        val request = BackendRig.await("the picker") { shadowOf(activity).nextStartedActivityForResult }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png(48, noise = false))))
        until(activity, "You can keep 50 custom icons")
        assertEquals(50, rig.server.rows("netcage_icons").size)
    }
}
