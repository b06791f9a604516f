// Stand-in: Compose's Updater.set (a value-class member, which Java sees only as set-impl) in the
// forms the compiled Layout sites call it; does what Updater.set does on the real Composer.
package unnamed

import androidx.compose.runtime.Composer

object ComposeNodeSetter {
    /** Sets a node property: on insertion, or when [value] differs from the remembered one. */
    @JvmStatic
    fun set(composer: Composer, setter: Function2<*, *, *>, value: Any?) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            @Suppress("UNCHECKED_CAST")
            composer.apply(value, setter as Any.(Any?) -> Unit)
        }
    }

    /** The key hash form (hash, composer, setter, composer): the same as [set]. */
    @JvmStatic
    fun applyCompositeKeyHash(hash: Int, composer: Composer, setter: Function2<*, *, *>, @Suppress("UNUSED_PARAMETER") same: Composer) {
        set(composer, setter, hash)
    }

    /** The step after setting the key hash: [set] has applied it already, so nothing is left. */
    @JvmStatic
    fun finishCompositeKeyHash(@Suppress("UNUSED_PARAMETER") composer: Composer) {
    }

    /** The same step under the name of the compiled screens that call it finish. */
    @JvmStatic
    fun finish(@Suppress("UNUSED_PARAMETER") composer: Composer) {
    }
}
