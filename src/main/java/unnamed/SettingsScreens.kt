/*
 * Declares the routes of Settings and its sub-screens, the view models behind the hidden apps,
 * orphan rules and event log screens, and those screens. ManagedAppsViewModel combines the
 * settings flow with the stored cage rules into one state. HiddenAppsScreen and OrphanRulesScreen
 * both draw it through ListScreen, each row's button reaching the view model through reference
 * with a number. EventLogScreen lists EventLogViewModel's rows under a clear row. Both view models
 * share their flows with stateIn, which keeps them running five seconds after the last collector
 * leaves.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lordalin.netcage.R
import com.lordalin.netcage.data.db.NetCageDatabase
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable

/** The routes of Settings and of the screens it opens. */
@Serializable
object SettingsRoute

@Serializable
object HiddenAppsRoute

@Serializable
object OrphanRulesRoute

@Serializable
object EventLogRoute

/** SuspendTaskDispatcher's and CageSuspendLambda's name for the managed apps' view model. */
typealias PreferencesViewModel = ManagedAppsViewModel

/** The hidden apps (settings' hiddenPackages) and the rules kept for packages no longer installed. */
class ManagedAppsViewModel(val settings: SettingsRepository, private val catalog: DefaultConfig, val database: NetCageDatabase, val syncTrigger: SyncStartCoroutine) : ViewModel() {
    /** Where DispatchLambda4's cases 26 and 27 run their tasks. */
    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /** [settings] as CageSuspendLambda body 0 (the widget pins) reads it. */
    val settingsStore: SettingsRepository get() = settings

    /**
     * A rule is an orphan when catalog.isInstalled says its package is missing, and both lists are
     * sorted. For example, rules for "b" and "a" with only "a" installed give orphanRules ["b"].
     * flowOn moves the combining and these package-manager lookups to the IO dispatcher, and the
     * state starts as two empty lists until the first emission.
     */
    val state: StateFlow<ManagedAppsUiState> = combine(settings.data, database.cagedAppDao().observeAll()) { current, rules ->
        ManagedAppsUiState(current.hiddenPackages.sorted(), rules.map { it.packageName }.filterNot { catalog.isInstalled(it) }.sorted())
    }.flowOn(Dispatchers.IO).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), ManagedAppsUiState(emptyList<String>(), emptyList<String>()))

    /** After a change: [state] follows the settings and the rules, so there is nothing to read again. */
    fun reload() = Unit

    /**
     * The packages' rules, profile memberships and schedules go, in that order (CageSuspendLambda body 2); one
     * package's is DispatchLambda4 case 27, its showing again case 26 (SuspendTaskDispatcher case 16).
     */
    fun forget(packages: Set<String>) {
        // The removal runs in viewModelScope, so it is cancelled if the view model is cleared.
        viewModelScope.launch { runBody(CageSuspendLambda(this@ManagedAppsViewModel, packages, null, 2)) }
    }
}

/** The engines' event log: its rows, newest first, and clearing it. */
class EventLogViewModel(private val database: NetCageDatabase) : ViewModel() {
    /**
     * Starts as an empty list; the five-second WhileSubscribed window keeps the query running
     * across a brief gap in collectors.
     */
    val entries: StateFlow<List<EventLogEntry>> = database.eventLogDao().observeAll()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), emptyList())

    fun clear() {
        // Nothing is reloaded afterwards: entries observes the table, so the cleared state arrives
        // through the flow.
        viewModelScope.launch { database.eventLogDao().clear() }
    }
}

/**
 * Shows the empty message only when items is empty; the footer is always drawn after the rows.
 */
@Composable
private fun ListScreen(padding: PaddingValues, title: Int, empty: Int, items: List<String>, action: Int, onAction: (String) -> Unit, footer: @Composable () -> Unit = {}) {
    Column(Modifier.padding(padding).verticalScroll(rememberScrollState())) {
        SettingsSections.header(stringResource(title), null)
        if (items.isEmpty()) Text(stringResource(empty), Modifier.padding(16.dp))
        for (item in items) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(item, Modifier.weight(1f))
                // Each row's button passes that row's own string to onAction.
                TextButton({ onAction(item) }) { Text(stringResource(action)) }
            }
        }
        footer()
    }
}

@Composable
fun HiddenAppsScreen(padding: PaddingValues, viewModel: ManagedAppsViewModel = graphViewModel()) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The state fields are cast to List<String>; the view model fills them with sorted lists of
    // package names.
    @Suppress("UNCHECKED_CAST")
    ListScreen(padding, R.string.hidden_apps_title, R.string.hidden_apps_empty, state.hidden as List<String>, R.string.hidden_apps_unhide, reference(viewModel, 26))
}

@Composable
fun OrphanRulesScreen(padding: PaddingValues, viewModel: ManagedAppsViewModel = graphViewModel()) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    @Suppress("UNCHECKED_CAST")
    val orphans = state.orphanRules as List<String>
    // The footer lambda adds a row under the list.
    ListScreen(padding, R.string.orphan_rules_title, R.string.orphan_rules_empty, orphans, R.string.orphan_rules_forget, reference(viewModel, 27)) {
        // Forget-all appears only with two or more orphans, and it forgets them all in one call; a
        // single orphan is removed by its row's button.
        if (orphans.size > 1) SettingsItems.clickable(stringResource(R.string.orphan_rules_forget_all), { viewModel.forget(orphans.toSet()) })
    }
}

@Composable
fun EventLogScreen(padding: PaddingValues, viewModel: EventLogViewModel = graphViewModel()) {
    val entries by viewModel.entries.collectAsStateWithLifecycle()
    // A short date and a medium time in the device's default locale, with the formatter built anew
    // on each recomposition.
    val format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM)
    Column(Modifier.padding(padding).verticalScroll(rememberScrollState())) {
        SettingsSections.header(stringResource(R.string.settings_event_log), null)
        SettingsItems.clickable(stringResource(R.string.settings_clear_log), viewModel::clear)
        if (entries.isEmpty()) Text(stringResource(R.string.event_log_empty), Modifier.padding(16.dp))
        for (entry in entries) {
            Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
                // The timestamp is read as epoch milliseconds by Date.
                Text("${format.format(Date(entry.timestamp))} · ${entry.type}", style = MaterialTheme.typography.labelMedium)
                // A null message leaves the entry as its time-and-type line only.
                entry.message?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            }
        }
    }
}
