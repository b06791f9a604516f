package unnamed

import android.app.Activity
import android.content.Context

@qe5("activity")
public open class o8(context: Context) : re5() {
    /**
     * Retrieves the hosting Activity, if available: the first Activity in the context's wrapper chain.
     */
    @JvmField
    val c: Activity? = jm7.f0(context, d3(1)).firstOrNull { it is Activity } as Activity?

    final override fun a(): fd5 {
        return n8(this)
    }

    final override fun c(fd: fd5): fd5 {
        throw IllegalStateException("Destination ${(fd as n8).b.a} does not have an Intent set.")
    }

    /**
     * Reports whether an Activity was finished; with no Activity in the context chain nothing
     * happens and false is returned.
     */
    final override fun f(): Boolean {
        c?.finish()
        return c != null
    }
}
