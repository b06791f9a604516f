/*
 * Exposes settings screen state as a StateFlow that combines local items, default items, the
 * config mask and a refreshing flag through SettingsStateTransform. The flow runs in
 * viewModelScope while it has collectors and stops 5 seconds after the last one leaves. It starts
 * from an empty, non-refreshing SettingsState. refresh sets the refreshing flag around
 * session.sync.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import unnamed.SettingsItemConfig as Config
import unnamed.SettingsItemSource as Source
import unnamed.SettingsItemRepository as Repo
import unnamed.SettingsItemSession as Session2
import unnamed.SettingsItemState as SettingsState

class SettingsViewModel(
    private val repo: Repo,
    source: Source,
    config: Config,
    private val session: Session2,
    private val context: Context,
    private val dispatchers: DispatcherProvider,
    private val accounts: AccountRepository,
) : ViewModel() {
    private val refreshing = MutableStateFlow(false)
    val state = combine(
        repo.localItems(),
        source.defaultItems(),
        config.mask.asStateFlow(),
        refreshing,
        SettingsStateTransform(this, null),
    ).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000L),
        SettingsState(false, emptyList(), emptyList(), emptyList()),
    )

    /**
     * refreshing is reset in finally, so a failed or cancelled sync still clears the flag, while
     * the exception still reaches the caller.
     */
    suspend fun refresh() {
        refreshing.value = true
        try {
            session.sync()
        } finally {
            refreshing.value = false
        }
    }
}
