package unnamed

import android.content.Context
import android.net.Uri
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The custom app icons the user picked, one image file per package under the app's files: the
 * view models' `iconStore` (ResumableWork's IconTask saves into it) and the icon sync's `iconCache`.
 */
class IconStore(private val context: Context) {
    private val dir = File(context.filesDir, "custom_icons")

    /** Where the file work runs (ResumableWork's `iconStore.dispatcher`). */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    private val stored = MutableStateFlow(scan())

    /** The packages with a custom icon, each with the model the image loader draws it by. */
    val icons: StateFlow<Map<String, CustomIconModel>> = stored

    /** The stored icon of [packageName], or null when it has none. */
    fun file(packageName: String): File? = File(dir, "$packageName.png").takeIf { it.isFile }

    /** The icon sync's `iconCache.iconFile`: where the icon of [packageName] is kept, whether or not it is there. */
    fun iconFile(packageName: String): File = File(dir, "$packageName.png")

    fun hasIcon(packageName: String): Boolean = file(packageName) != null

    /** IconTask: the image picked for [packageName] becomes its icon; an unreadable [uri] throws. */
    fun save(packageName: String, uri: Uri) {
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: error("cannot read $uri")
        write(packageName, bytes)
    }

    /** Keeps [bytes] as the icon of [packageName] (a picked or a restored image). */
    fun write(packageName: String, bytes: ByteArray) {
        dir.mkdirs()
        val partial = File(dir, "$packageName.part")
        partial.writeBytes(bytes)
        check(partial.renameTo(iconFile(packageName))) { "cannot store the icon of $packageName" }
        stored.value = scan()
    }

    /** The icons read again, after a file was written elsewhere (DeviceTrustService.notifyUpdated). */
    fun refresh() {
        stored.value = scan()
    }

    /** Drops the icon of [packageName]; false when its file stays. */
    fun remove(packageName: String): Boolean {
        val file = iconFile(packageName)
        val removed = !file.exists() || file.delete()
        stored.value = scan()
        return removed
    }

    private fun scan(): Map<String, CustomIconModel> =
        dir.listFiles { f -> f.isFile && f.name.endsWith(".png") }.orEmpty()
            .associate { it.name.removeSuffix(".png") to CustomIconModel(it.name.removeSuffix(".png")) }
}
