package unnamed

import android.content.Context
import java.io.File

/** The custom app icons the user picked, one image file per package under the app's files. */
class IconStore(context: Context) {
    private val dir = File(context.filesDir, "custom_icons")

    /** The stored icon of [packageName], or null when it has none. */
    fun file(packageName: String): File? = File(dir, "$packageName.png").takeIf { it.isFile }
}
