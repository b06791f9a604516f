// Stand-in: Coil's image-loader setup under the names R8 left (ImageLoader, ImageLoader.Builder,
// SingletonImageLoader.Factory, ComponentRegistry and its (factory, class) pairs), in the form the
// app calls them; hands on to coil3.
package unnamed

import android.content.Context
import coil3.ComponentRegistry
import coil3.ImageLoader
import coil3.PlatformContext
import coil3.SingletonImageLoader
import coil3.fetch.Fetcher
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

class IconLoaderBuilder(context: Context) {
    private val builder = ImageLoader.Builder(context)
    var components: LoaderComponents? = null

    @Suppress("UNCHECKED_CAST")
    fun build(): IconLoader {
        components?.let { c ->
            val registry = ComponentRegistry.Builder()
            for (binding in c.fetcherFactories) {
                binding as FactoryBinding
                registry.add(binding.factory as Fetcher.Factory<Any>, binding.type as KClass<Any>)
            }
            builder.components(registry.build())
        }
        return builder.build()
    }
}
