package unnamed

import android.content.Context
import io.github.jan.supabase.SupabaseClient

/**
 * Holds the backend client. The tree names no backend URL or key, so there is no client until
 * the account side configures one; every backend call starts with `lookup() ?: return`.
 */
class Preferences(val context: Context) {
    @Volatile
    var client: SupabaseClient? = null

    fun lookup(): SupabaseClient? = client
}
