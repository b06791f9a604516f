// Stand-ins: navigation-runtime under the R8 names of its fragment o8 (a copy of ActivityNavigator): the
// navigator's name annotation, its base class, its destination, and the step of the context's wrapper chain.
package unnamed

import android.content.Context
import android.content.ContextWrapper
import androidx.navigation.ActivityNavigator
import androidx.navigation.Navigator

typealias qe5 = Navigator.Name
typealias fd5 = ActivityNavigator.Destination
typealias n8 = ActivityNavigator.Destination
typealias re5 = Navigator<ActivityNavigator.Destination>

/** The next context in a wrapper chain: the base context of a ContextWrapper, else none. */
class d3(@Suppress("unused") private val id: Int) : (Context) -> Context? {
    override fun invoke(context: Context): Context? = (context as? ContextWrapper)?.baseContext
}
