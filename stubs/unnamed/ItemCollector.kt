// Stand-in: an unidentified library's item builder (ContentSwitchLambda case 3, which no job
// composes): a builder adds composable contents, which are then composed in order; and the source
// type it renders for.
package unnamed

import androidx.compose.runtime.Composer

class ItemCollector {
    @JvmField
    val items = ArrayList<Any?>()

    fun render(@Suppress("UNUSED_PARAMETER") source: ItemSource?, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        for (item in items) {
            @Suppress("UNCHECKED_CAST")
            (item as? Function2<Composer, Int, Any?>)?.invoke(composer, 0)
        }
    }
}
