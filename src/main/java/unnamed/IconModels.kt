package unnamed

import android.content.Context
import coil3.ImageLoader
import coil3.asImage
import coil3.decode.DataSource
import coil3.decode.ImageSource
import coil3.fetch.FetchResult
import coil3.fetch.Fetcher
import coil3.fetch.ImageFetchResult
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import okio.FileSystem
import okio.Path.Companion.toOkioPath

/** Loads the installed icon of an app. */
data class AppIconModel(val packageName: String)

/** Loads the custom icon the user picked for an app. */
data class CustomIconModel(val packageName: String)

/**
 * What an app's icon is drawn from: its custom icon, else its installed icon, or none (the
 * placeholder) when the setting `iconStyle` asks for generic icons.
 */
fun iconModel(packageName: String, iconStyle: String, customIcon: Any?): Any? =
    customIcon ?: AppIconModel(packageName).takeIf { iconStyle != "GENERIC" }

/** Fetches [AppIconModel]s from the PackageManager. */
class AppIconFetcherFactory(private val context: Context) : Fetcher.Factory<AppIconModel> {
    override fun create(data: AppIconModel, options: Options, imageLoader: ImageLoader): Fetcher = Fetcher {
        val icon = context.packageManager.getApplicationIcon(data.packageName)
        ImageFetchResult(icon.asImage(), false, DataSource.DISK)
    }
}

/** Fetches [CustomIconModel]s from the [IconStore]; an app without a custom icon fails the load. */
class CustomIconFetcherFactory(private val store: IconStore) : Fetcher.Factory<CustomIconModel> {
    override fun create(data: CustomIconModel, options: Options, imageLoader: ImageLoader): Fetcher = Fetcher {
        val file = store.file(data.packageName) ?: throw java.io.FileNotFoundException("no custom icon for ${data.packageName}")
        SourceFetchResult(ImageSource(file.toOkioPath(), FileSystem.SYSTEM), "image/png", DataSource.DISK) as FetchResult
    }
}
