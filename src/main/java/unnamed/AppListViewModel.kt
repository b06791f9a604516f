/*
 * Holds the app list screen's state. The search text, filter and open detail live in flows that
 * are mirrored into the saved-state store. These are combined with repository, install, engine,
 * usage, progress, icon and device-status flows into one uiState, which SearchResultsEmitter
 * builds. onEvent either updates those flows directly or launches repository, preference and
 * cage-handler work. One-off effects such as snackbars and sync notices go out through a buffered
 * channel, read as events. Construction starts the install listener, day-pass sync, icon
 * collection and the first load.
 */
package unnamed

import android.content.res.Resources
import androidx.lifecycle.SavedStateHandle as SavedStateStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import com.lordalin.netcage.R
import com.lordalin.netcage.util.AppLogger
import kotlinx.coroutines.withContext
import unnamed.LimitNone as BannerIdle
import unnamed.ResultSource.Unknown as AppsLoading

/**
 * resources, iconStore and iconSync are public, so collaborators handed this instance, such as
 * SearchResultsEmitter, can reach them; widgetUpdater and resources may be null.
 */
class AppListViewModel(
    private val appRepository: AppRepository,
    installedApps: InstalledAppsSource,
    private val cageRepository: CageRepository,
    private val dayPassRepository: DayPassRepository,
    usageStats: UsageStatsSource,
    private val engineStatus: EngineStatus,
    private val policyWriter: PolicyWriter,
    private val widgetUpdater: WidgetUpdater?,
    private val progressTracker: ProgressTracker,
    private val installEvents: InstallEvents,
    private val preferences: PreferencesStore,
    private val analytics: Analytics,
    private val permissionManager: PermissionManager,
    val resources: Resources?,
    private val statusProvider: StatusProvider,
    private val savedState: SavedStateStore,
    private val dispatchers: DispatcherProvider,
    val iconStore: IconStore,
    val iconSync: IconSyncService,
) : ViewModel() {

    var pendingPrompt: PendingPrompt? = null

    /**
     * The load started by reload, kept so the next reload can cancel it first.
     */
    private var loadJob: Job? = null

    /**
     * Restored from saved state so the search comes back after recreation; it is an empty string
     * when nothing was saved.
     */
    private val searchQuery = MutableStateFlow(savedState.get<String>("appList.query") ?: "")
    /**
     * Stored by enum name; AppFilter.valueOf throws IllegalArgumentException for a saved name that
     * matches no constant, and ALL is used when nothing was saved.
     */
    private val selectedFilter = MutableStateFlow(
        savedState.get<String>("appList.filter")?.let { AppFilter.valueOf(it) } ?: AppFilter.ALL
    )
    /**
     * Package name of the open detail; null means no detail is shown, and CloseDetail writes null
     * back.
     */
    private val selectedApp = MutableStateFlow(savedState.get<String>("appList.detail"))

    /**
     * Combined into SearchQuery as its tracked field; starts as an empty map.
     */
    private val _tracker: MutableStateFlow<Map<String, List<Any>>>
    /**
     * Combined into FilterState as its handled field; starts as an empty map.
     */
    private val _handler: MutableStateFlow<Map<String, Any>>
    /**
     * Mirrors iconStore.icons through the collector in init and feeds FilterState, so an icon
     * change re-runs the uiState combine.
     */
    private val _dispatcher: MutableStateFlow<Map<String, Any>>
    private val busy: MutableStateFlow<Boolean>
    /**
     * Seeded from statusProvider at construction and replaced only by refreshAppInfo;
     * ResolveStatusClicked reads its requirement.
     */
    private val statusState: MutableStateFlow<DeviceStatus>

    /**
     * Handles overrides, the global toggle, undo and redo, schedules, limits, notes and day
     * passes; onEvent launches its calls in its own scope and dispatchers.
     */
    private val cageActions: CageActionHandler

    private val _events: Channel<UiAction>
    val events: Flow<UiAction>

    val uiState: StateFlow<AppListUiState>
    val hasCagedApps: StateFlow<Boolean>

    init {
        // Per-app override states, shared with the cage action handler.
        val overrides = MutableStateFlow<Map<String, Boolean>>(emptyMap())
        _tracker = MutableStateFlow(emptyMap())
        _handler = MutableStateFlow(emptyMap())
        _dispatcher = MutableStateFlow(emptyMap())
        busy = MutableStateFlow(false)
        statusState = MutableStateFlow(statusProvider.current())
        // Receives viewModelScope, the overrides flow that is also combined into SearchQuery, and
        // applyBatchAction as a callback, so batch actions it starts go through the same path as
        // onEvent's.
        cageActions = CageActionHandler(
            installedApps,
            cageRepository,
            engineStatus,
            policyWriter,
            permissionManager,
            dispatchers,
            viewModelScope,
            overrides,
            ::applyBatchAction
        )

        // BUFFERED lets trySend in showSnackbar and showMessage succeed with no collector until
        // the buffer fills; receiveAsFlow hands each action to one collector only, so a second
        // collector would split the events.
        _events = Channel(Channel.BUFFERED)
        events = _events.receiveAsFlow()

        // The outer combine takes eight flows, so values arrive as an array in argument order, and
        // SearchResultsEmitter relies on that order. Until the first combined emission, subscribers
        // see the loading state below. Upstream stops 5 s after the last subscriber leaves.
        uiState = combineTransform<Any?, AppListUiState>(
            appRepository.apps,
            installedApps.observeInstalled(),
            cageRepository.store.settings,
            engineStatus.state(),
            cageRepository.store.cagedApps,
            combine(searchQuery, selectedFilter, overrides, selectedApp, _tracker) { query, filter, overrideMap, detail, tracked ->
                SearchQuery(query, filter, overrideMap, detail, tracked)
            },
            combine(_dispatcher, usageStats.observe(), _handler, progressTracker.progress) { dispatched, usageAccess, handled, progress ->
                FilterState(dispatched, progress, usageAccess, handled)
            },
            statusState
        ) { values ->
            SearchResultsEmitter(this@AppListViewModel).emit(this, values)
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            AppListUiState(
                AppsLoading,
                emptyList(),
                "",
                AppFilter.ALL,
                SortOrder.CAGED_FIRST,
                BannerIdle,
                true,
                true,
                15,
                null,
                listOf(AppFilter.ALL, AppFilter.CAGED, AppFilter.USER),
                SortOrder.entries - SortOrder.DATA_USAGE_7_DAYS,
                null,
                false
            )
        )

        // Collects install changes in the background for the ViewModel's life; nothing in this
        // class waits for it.
        launchLogged(dispatchers, "AppListViewModel") {
            installEvents.collectChanges()
        }

        // True when the caged set holds any id; false is shown until the first emission.
        hasCagedApps = cageRepository.store.cagedApps
            .map { it.ids.isNotEmpty() }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), false)

        launchLogged(dispatchers, "AppListViewModel") {
            // Day-pass sync runs once per instance, alongside the first load.
            dayPassRepository.sync()
        }

        // The custom icons, by package (FilterState's categoryCounts, each row's and the detail's customIcon).
        launchLogged(dispatchers, "AppListViewModel") {
            // Each icon map emitted replaces the previous one whole.
            iconStore.icons.collect { _dispatcher.value = it }
        }

        // Called last so every flow and collaborator above exists before the first load starts.
        reload()
    }

    /**
     * Public so CageActionHandler can call it back. The visible package names are read inside the
     * coroutine, so the batch targets the list as filtered when it runs. BulkSyncDone is sent
     * afterwards with send, which suspends while the buffer is full.
     */
    fun applyBatchAction(action: BatchAction) {
        launchLogged(dispatchers, "AppListViewModel") {
            cageRepository.applyBatch(action, visiblePackageNames())
            _events.send(BulkSyncDone)
        }
    }

    /**
     * onEvent does not suspend, so every branch either updates a flow synchronously or launches
     * its work.
     */
    fun onEvent(event: AppListEvent) {
        // Analytics for a day pass are sent before the when, with the minutes and a fixed detail
        // source; the GrantDayPass branch below does the grant.
        if (event is AppListEvent.GrantDayPass) {
            analytics.track(
                AnalyticsEvent.DayPassGranted,
                "minutes" to IntValue(event.minutes),
                "source" to StringValue.of("detail")
            )
        }
        when (event) {
            is AppListEvent.SearchQueryChanged -> {
                // Every user choice is also written to saved state, so it survives process
                // recreation.
                searchQuery.value = event.query
                savedState.set("appList.query", event.query)
            }
            is AppListEvent.FilterSelected -> {
                selectedFilter.value = event.filter
                // Saved by name, matching the valueOf read in the field initializer.
                savedState.set("appList.filter", event.filter.name)
            }
            is AppListEvent.SelectionChanged -> {
                launchLogged(dispatchers, "AppListViewModel") {
                    cageRepository.updateSelection(event)
                }
            }
            is AppListEvent.OpenDetail -> {
                val packageName = event.packageName
                // Set before the detail load is launched, so the detail opens at once while its
                // data loads.
                selectedApp.value = packageName
                savedState.set("appList.detail", packageName)
                launchLogged(dispatchers, "AppListViewModel") {
                    dayPassRepository.loadDetail(packageName)
                }
            }
            AppListEvent.CloseDetail -> {
                selectedApp.value = null
                // Null is stored, and the field initializer reads it back as no open detail.
                savedState.set("appList.detail", null)
            }
            is AppListEvent.CageApps -> applyBatchAction(BatchAction.Cage(event.packages))
            is AppListEvent.UncageApps -> applyBatchAction(BatchAction.Uncage(event.packages))
            is AppListEvent.AllowApps -> applyBatchAction(BatchAction.Allow(event.packages))
            AppListEvent.ClearAllClicked -> applyBatchAction(BatchAction.ClearAll)
            AppListEvent.RefreshClicked -> {
                launchLogged(dispatchers, "AppListViewModel") {
                    appRepository.refresh()
                }
            }
            is AppListEvent.PresetSelected -> {
                // Maps by ordinal, so the first four preset constants in declaration order pick
                // these actions. Reordering the enum changes which action runs, and any ordinal of
                // 4 or more throws NoWhenBranchMatchedException.
                val action = when (event.preset.ordinal) {
                    0 -> BatchAction.CageEverything
                    1 -> BatchAction.CageUserApps
                    2 -> BatchAction.CageSystemApps
                    3 -> BatchAction.ReleaseEverything
                    else -> throw NoWhenBranchMatchedException()
                }
                // Presets share the batch path, so they also end with BulkSyncDone.
                applyBatchAction(action)
            }
            AppListEvent.ResolveStatusClicked -> {
                // The requirement is read before launching, so a status refresh in between does
                // not change what is resolved; a null result sends nothing.
                val requirement = statusState.value.requirement
                launchLogged(dispatchers, "AppListViewModel") {
                    statusProvider.resolve(requirement)?.let { _events.send(it) }
                }
            }
            AppListEvent.EnableAllClicked -> {
                launchLogged(dispatchers, "AppListViewModel") {
                    // Enable and disable differ only in the flag and the policy call passed to the
                    // repository.
                    cageRepository.setAllCaged(true) { policyWriter.applyAll() }
                }
            }
            AppListEvent.DisableAllClicked -> {
                launchLogged(dispatchers, "AppListViewModel") {
                    cageRepository.setAllCaged(false) { policyWriter.clearAll() }
                }
            }
            AppListEvent.RetryClicked -> {
                launchLogged(dispatchers, "AppListViewModel") {
                    // The uiState combine observes engineStatus.state(), so the restart's result
                    // shows through it.
                    engineStatus.restart()
                }
            }
            is AppListEvent.LaunchApp -> {
                val packageName = event.packageName
                launchLogged(dispatchers, "AppListViewModel") {
                    installEvents.launchApp(packageName)
                }
            }
            is AppListEvent.ExportRequested -> {
                launchLogged(dispatchers, "AppListViewModel") {
                    preferences.export(event)
                }
            }
            is AppListEvent.TogglePinned -> launchLogged(dispatchers, "AppListViewModel") { preferences.togglePinned(event.packageName) }
            is AppListEvent.HideApp -> launchLogged(dispatchers, "AppListViewModel") { preferences.hide(event.packageName) }
            is AppListEvent.RenameRequested -> {
                launchLogged(dispatchers, "AppListViewModel") {
                    preferences.rename(event)
                }
            }
            is AppListEvent.SetOverride -> {
                val packageName = event.packageName
                val enabled = event.enabled
                // The override map is updated synchronously, before the launched save runs, so the
                // UI reflects the new value without waiting for it.
                cageActions.overrides.update { it + (packageName to enabled) }
                // Uses the handler's own scope and dispatchers through launchOn instead of
                // launchLogged.
                cageActions.scope.launchOn(cageActions.dispatchers) {
                    cageActions.setOverride(packageName, enabled)
                }
            }
            is AppListEvent.ToggleGlobal -> {
                val enabled = event.enabled
                cageActions.scope.launchOn(cageActions.dispatchers) {
                    cageActions.setGlobal(enabled)
                }
            }
            // Select all reuses the cage-everything batch through the handler.
            AppListEvent.SelectAllClicked -> cageActions.onBatchAction(BatchAction.CageEverything)
            AppListEvent.UndoClicked -> {
                cageActions.scope.launchOn(cageActions.dispatchers) {
                    cageActions.undo()
                }
            }
            AppListEvent.RedoClicked -> {
                cageActions.scope.launchOn(cageActions.dispatchers) {
                    cageActions.redo()
                }
            }
            is AppListEvent.ScheduleChanged -> {
                cageActions.scope.launchOn(cageActions.dispatchers) {
                    cageActions.updateSchedule(event)
                }
            }
            is AppListEvent.GrantDayPass -> {
                val packageName = event.packageName
                val minutes = event.minutes
                cageActions.scope.launchOn(cageActions.dispatchers) {
                    cageActions.grantDayPass(minutes, packageName)
                }
            }
            is AppListEvent.LimitChanged -> {
                cageActions.scope.launchOn(cageActions.dispatchers) {
                    cageActions.updateLimit(event)
                }
            }
            is AppListEvent.NoteEdited -> {
                val packageName = event.packageName
                val text = event.text
                // A newer edit replaces the one still pending.
                cageActions.pendingJob?.cancel()
                // Kept so a later edit, commit or clear can cancel this save while it is still
                // pending.
                cageActions.pendingJob = cageActions.scope.launchOn(cageActions.dispatchers) {
                    cageActions.saveNote(packageName, text)
                }
            }
            is AppListEvent.NoteCommitted -> {
                val packageName = event.packageName
                val text = event.text
                // A commit cancels any pending edit save, so the save does not follow the commit
                // unless it has already finished; the reference is then cleared.
                cageActions.pendingJob?.cancel()
                cageActions.pendingJob = null
                cageActions.scope.launchOn(cageActions.dispatchers) {
                    cageActions.commitNote(packageName, text)
                }
            }
            is AppListEvent.NoteCleared -> {
                val packageName = event.packageName
                // Clearing cancels a pending edit save in the same way, so the cleared note is not
                // overwritten by a late save.
                cageActions.pendingJob?.cancel()
                cageActions.pendingJob = null
                cageActions.scope.launchOn(cageActions.dispatchers) {
                    cageActions.clearNote(packageName)
                }
            }
            is AppListEvent.SetCustomIcon -> launchLogged(dispatchers, "AppListViewModel") { runTask(ResumableWork(this@AppListViewModel, event, null)) }
            // The custom icon's file goes; when it stays, the failure snackbar (CageSuspendLambda body 1).
            is AppListEvent.RemoveCustomIcon -> launchLogged(dispatchers, "AppListViewModel") { runBody(CageSuspendLambda(this@AppListViewModel, event, null, 1)) }
            else -> AppLogger.i("Unhandled cage event: %s", event)
        }
    }

    /** The icon limit, read again after the plan refused an upload (ResumableWork's runIconSync). */
    val syncRunner = IconLimitRunner(iconSync)

    /** A snackbar for the list's screen (ResumableWork's runIconSync). */
    fun showSnackbar(action: UiAction) {
        // trySend drops the action when the buffer is full instead of suspending, and its result
        // is ignored.
        _events.trySend(action)
    }

    /** A one-off message. */
    fun showMessage(message: SnackbarMessage) {
        // Only the message's resource id is forwarded.
        _events.trySend(ShowMessage(message.messageRes))
    }

    /**
     * A battery-optimisation change only re-reads the device status.
     */
    fun onBatteryOptimizationIgnored() = refreshAppInfo()

    fun refreshAppInfo() {
        // Replacing the status re-runs the uiState combine through statusState.
        statusState.value = statusProvider.current()
    }

    fun reload() {
        // The previous load is cancelled before the new one starts, so repeated reloads don't
        // stack.
        loadJob?.cancel()
        loadJob = launchLogged(dispatchers, "AppListViewModel") {
            appRepository.loadApps()
        }
    }

    /**
     * Reads uiState.value, so before the first combined emission it returns the loading state's
     * empty list, and with no subscriber it returns the last list kept. LinkedHashSet keeps the
     * display order and drops duplicate package names.
     */
    fun visiblePackageNames(): LinkedHashSet<String> =
        uiState.value.items.mapTo(LinkedHashSet()) { it.packageName }
}
