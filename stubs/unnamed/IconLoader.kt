// Stand-in: Coil's image-loader setup under the names R8 left (ImageLoader, ImageLoader.Builder,
// SingletonImageLoader.Factory, ComponentRegistry and its (factory, class) and decoder entries), in the form the
// app calls them; hands on to coil3. DecoderFactory stands in for coil-svg's SvgDecoder.Factory (the two-step
// setup's QR code is an SVG), which is not on the class path: it decodes nothing, so no QR image shows.
package unnamed

import android.content.Context
import coil3.ComponentRegistry
import coil3.ImageLoader
import coil3.PlatformContext
import coil3.SingletonImageLoader
import coil3.decode.Decoder
import coil3.fetch.Fetcher
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import kotlin.reflect.KClass

typealias IconLoader = ImageLoader

/** The application provides the singleton image loader. */
interface IconLoaderFactory : SingletonImageLoader.Factory {
    fun newIconLoader(context: Context): IconLoader

    override fun newImageLoader(context: PlatformContext): ImageLoader = newIconLoader(context)
}

/** A fetcher factory bound to the model class it loads. */
class FactoryBinding(val factory: Fetcher.Factory<*>, val type: KClass<*>)

/** The component lists, as ComponentRegistry's constructor takes them. */
class LoaderComponents(
    val interceptors: List<Any>,
    val mappers: List<Any>,
    val keyers: List<Any>,
    val fetcherFactories: List<Any>,
    val decoderFactories: List<Any>,
)

/** A decoder factory's entry in the registry. */
class RegistryEntry(val factory: Decoder.Factory, @Suppress("unused") private val kind: Byte)

class DecoderFactory : Decoder.Factory {
    override fun create(result: SourceFetchResult, options: Options, imageLoader: ImageLoader): Decoder? = null
}

class IconLoaderBuilder(context: Context) {
    private val builder = ImageLoader.Builder(context)

    @JvmField
    var components: LoaderComponents? = null

    @Suppress("UNCHECKED_CAST")
    fun build(): IconLoader {
        components?.let { c ->
            val registry = ComponentRegistry.Builder()
            for (binding in c.fetcherFactories) {
                binding as FactoryBinding
                registry.add(binding.factory as Fetcher.Factory<Any>, binding.type as KClass<Any>)
            }
            for (entry in c.decoderFactories) registry.add((entry as RegistryEntry).factory)
            builder.components(registry.build())
        }
        return builder.build()
    }
}
