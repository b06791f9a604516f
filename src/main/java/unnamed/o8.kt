/*
 * A navigator that, when popping its back stack, finishes the Activity found from its context, and
 * that throws on every navigate call.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

@qe5("activity")
public open class o8(context: Context) : re5() {
    /**
     * Retrieves the hosting Activity, if available: the first Activity in the context's wrapper chain.
     */
    @JvmField
    val c: Activity? = generateSequence(context, d3(1)).firstOrNull { it is Activity } as Activity?

    final override fun createDestination(): fd5 {
        return n8(this)
    }

    final override fun navigate(fd: fd5, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?): fd5 {
        // Throws for every destination, putting its id in the message.
        throw IllegalStateException("Destination ${fd.id} does not have an Intent set.")
    }

    final override fun popBackStack(): Boolean {
        c?.finish()
        // Reports success only when there was an Activity to finish; without one, nothing is
        // popped and false is returned.
        return c != null
    }
}
