// Stand-in: lifecycle-viewmodel's internal default creation extras of a ViewModelStoreOwner, as
// the inlined ViewModelProvider(owner) reads them; hands on to the owner's own extras.
package unnamed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras

object ViewModelDefaults {
    @JvmStatic
    fun defaultCreationExtras(owner: ViewModelStoreOwner): MutableCreationExtras =
        MutableCreationExtras((owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty)
}
