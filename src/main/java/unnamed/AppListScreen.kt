/*
 * Shows the app list and carries out what its view model asks for. AppListScreen reads
 * AppListViewModel's uiState, builds a UiActionHandler with rememberUiActionHandler, and on entry
 * refreshes the app info before passing the view model's events to that handler. DispatchLambda3
 * fills the LazyColumn with the function objects declared here. Each one wraps a composable body
 * that runs with the Composer it is given, and app rows are keyed by package name. Every user
 * input returns to the view model as an AppListEvent, and the label functions turn enum values
 * into string resources.
 */
package unnamed

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lordalin.netcage.DaggerNetCageApplication_HiltComponents_SingletonC.SingletonCImpl
import com.lordalin.netcage.R
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import unnamed.AppListEvent.RetryClicked as VpnReady

/** The app list's route, the navigation host's start destination; its serializer is SwitchValueSupplier's (selector 13). */
@Serializable(with = AppListRouteSerializer::class)
object AppListRoute

/**
 * Hands every serializer call to whatever SwitchValueSupplier(13) returns. The cast checks only
 * that the value is a KSerializer, not its type argument, so a value of the wrong class fails when
 * this object is first initialised.
 */
@Suppress("UNCHECKED_CAST")
object AppListRouteSerializer : KSerializer<AppListRoute> by (SwitchValueSupplier(13).invoke() as KSerializer<AppListRoute>)

/**
 * The app list: its view model comes from the activity's view-model factory
 * (the graph's view-model keys); the screen carries out the view model's [UiAction]s.
 */
@Composable
fun AppListScreen(padding: PaddingValues, onOpenHelp: () -> Unit, onOpenSetup: () -> Unit, onOpenDetail: (String) -> Unit) {
    /**
     * The cast with as throws unless the screen is hosted in a ComponentActivity; the detail
     * screen makes the same assumption.
     */
    val activity = LocalActivity.current as ComponentActivity
    /**
     * The activity's default factory builds the view model, and it is scoped to the current
     * ViewModelStoreOwner. The detail screen obtains AppListViewModel the same way.
     */
    val viewModel: AppListViewModel = viewModel(factory = activity.defaultViewModelProviderFactory)
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbar = remember { SnackbarHostState() }
    /**
     * Passing onOpenSetup as onDisclosure means a VPN request made before the disclosure is
     * accepted opens the setup screen instead.
     */
    val handler = rememberUiActionHandler(viewModel, snackbar, onDisclosure = onOpenSetup)
    /**
     * Keyed on the view model, so this runs once each time the screen enters composition. The
     * refresh must come first, because collect suspends for as long as the effect lives and
     * anything after it would never run.
     */
    LaunchedEffect(viewModel) {
        // Back from the setup screen, what it did shows.
        viewModel.refreshAppInfo()
        viewModel.events.collect(handler)
    }
    Box(Modifier.fillMaxSize().padding(padding)) {
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onOpenHelp) { Text(stringResource(R.string.app_list_help)) }
            }
            // The list's items are DispatchLambda3's (case 3).
            val items = DispatchLambda3(state, { viewModel.onEvent(AppListEvent.ResolveStatusClicked) }, viewModel::onEvent, onOpenSetup, onOpenDetail, 3)
            // Runs the item builder on this LazyListScope, which adds every item the state calls
            // for.
            LazyColumn(Modifier.fillMaxSize()) { items.invoke(this) }
        }
        // Placed after the Column inside the Box so the snackbar draws over the list, pinned to
        // the bottom.
        SnackbarHost(snackbar, Modifier.align(Alignment.BottomCenter))
    }
}

/**
 * The [UiActionHandler] of a screen of [viewModel], with the activity launchers it needs; [onResult] is
 * told when one answers. The VPN consent is asked for once the VPN disclosure is accepted; before that a
 * request calls [onDisclosure] (the setup screen, whose first step it is).
 */
@Composable
fun rememberUiActionHandler(
    viewModel: AppListViewModel,
    snackbar: SnackbarHostState,
    onResult: () -> Unit = {},
    onDisclosure: () -> Unit = {},
): UiActionHandler {
    val context = LocalContext.current
    // Each launcher refreshes the app info on any result, including a cancel, so the list shows
    // whatever the user changed in the system screen.
    val activityLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { viewModel.refreshAppInfo(); onResult() }
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { viewModel.refreshAppInfo(); onResult() }
    val vpnLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.refreshAppInfo()
        onResult()
        // RESULT_OK means the VPN consent was given; it sends RetryClicked, under the local alias
        // VpnReady, so the engine starts again.
        if (it.resultCode == Activity.RESULT_OK) viewModel.onEvent(VpnReady)
    }
    // These two state holders go to UiActionHandler. The first mirrors the stored
    // vpnDisclosureAccepted flag, and the second is the request flag that the block below
    // consumes.
    val vpnPermissionGranted = remember { mutableStateOf(false) }
    val vpnPermissionRequested = remember { mutableStateOf(false) }
    // Keyed on Unit, so the settings are collected for as long as this composable stays in
    // composition, and each stored change updates the flag.
    LaunchedEffect(Unit) {
        SingletonCImpl.of(context).settingsRepository.get().data.collect { vpnPermissionGranted.value = it.vpnDisclosureAccepted }
    }
    // Whenever the flag turns true, the effect enters composition, resets the flag and calls
    // onDisclosure once. Resetting it removes the effect again, so the next true value fires it
    // anew instead of being ignored.
    if (vpnPermissionRequested.value) {
        LaunchedEffect(Unit) {
            vpnPermissionRequested.value = false
            onDisclosure()
        }
    }
    // The same handler object survives recompositions and is rebuilt only when the view model or
    // the snackbar host changes.
    return remember(viewModel, snackbar) {
        UiActionHandler(snackbar, context.resources, viewModel, context, activityLauncher, permissionLauncher, vpnPermissionGranted, vpnLauncher, vpnPermissionRequested)
    }
}

// The list's items (DispatchLambda3 case 3 adds them): the hero, the setup reminder when there is
// one, the search, the filters, then the load state: placeholders while loading, the failure, the
// empty result or the app rows. Each item's content is a class of the name DispatchLambda3 gives it.

/** The lazy list's content types. */
object ItemTypes {
    /**
     * Every placeholder reports the same content type, so the lazy list can reuse one
     * placeholder's composition for another.
     */
    @JvmField
    val PLACEHOLDER: (Int) -> Any? = { "placeholder" }
}

/** Kind 0: the hero, the master switch card. The second form: the setup reminder, whose button calls [onSetup]. */
class ItemContent private constructor(private val body: @Composable () -> Unit) : (Any?, Composer, Int) -> Unit {
    /**
     * The kind byte only tells this constructor apart from the other one. The switch's new value
     * is sent as ToggleGlobal, and callback is passed to the hero as its second action.
     */
    constructor(state: AppListUiState, callback: () -> Unit, action: (AppListEvent) -> Unit, @Suppress("UNUSED_PARAMETER") kind: Byte) :
        this({ HeroIconComposables.HeroMasterSwitch(state.limitInfo, state.masterEnabled, { enabled: Boolean -> action(AppListEvent.ToggleGlobal(enabled)) }, callback, Modifier, currentComposer, 0) })

    /**
     * Overload resolution chooses this form by its ReminderInfo parameter; action is accepted but
     * never used.
     */
    constructor(reminder: ReminderInfo, @Suppress("UNUSED_PARAMETER") action: (AppListEvent) -> Unit, onSetup: () -> Unit) : this({ ReminderCard(reminder, onSetup) })

    /**
     * The scope is ignored, and only the lowest bit of the incoming changed flags is passed to the
     * body.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composableContent<(Composer, Int) -> Unit>(body)(composer, changed and 1)
}

@Composable
private fun ReminderCard(reminder: ReminderInfo, onSetup: () -> Unit) {
    Card(Modifier.fillMaxWidth().padding(16.dp, 4.dp)) {
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.setup_reminder_title), style = MaterialTheme.typography.titleSmall)
            // Each entry in steps must be the exact name of a SetupStep, because valueOf throws
            // for any other string. Two pending steps display as their two labels joined by a
            // middle dot.
            Text(reminder.steps.map { stringResource(SetupStep.valueOf(it).label) }.joinToString(" · "), style = MaterialTheme.typography.bodyMedium)
            TextButton(onSetup) { Text(stringResource(R.string.setup_reminder_fix)) }
        }
    }
}

/** Kind 0: the search field. Kind 1: the filters, the sort order and the bulk actions. */
class ControlContent(private val state: AppListUiState, private val action: (AppListEvent) -> Unit, private val kind: Byte) : (Any?, Composer, Int) -> Unit {
    /**
     * Kind 0 selects the search field, and any other value selects the filter block.
     */
    private val body: @Composable () -> Unit = { if (kind.toInt() == 0) SearchRow(state, action) else FilterRows(state, action) }

    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composableContent<(Composer, Int) -> Unit>(body)(composer, changed and 1)
}

@Composable
private fun SearchRow(state: AppListUiState, action: (AppListEvent) -> Unit) {
    OutlinedTextField(
        state.query,
        { action(AppListEvent.SearchQueryChanged(it)) },
        Modifier.fillMaxWidth().padding(16.dp, 4.dp),
        label = { Text(stringResource(R.string.app_list_search)) },
        singleLine = true,
    )
}

@Composable
private fun FilterRows(state: AppListUiState, action: (AppListEvent) -> Unit) {
    // rememberSaveable keeps the bulk-action panel open across configuration changes.
    var bulkOpen by rememberSaveable { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        chipRow {
            // Only filters without a category become chips here, in the order sourceFilterSet
            // yields them; the category filters have their own row below.
            for (filter in state.sourceFilterSet.filter { it.category == null }) {
                FilterChip(state.filter == filter, { action(AppListEvent.FilterSelected(filter)) }, { Text(stringResource(filterLabel(filter))) })
            }
        }
        // The category chips (ContentSwitchLambda case 6).
        chipRow {
            // The key in use is the current filter's name when that filter has a category. A blank
            // key chosen in this row sends ALL; any other key must be an AppFilter name. For
            // example, with GAME active the key is "GAME", and choosing "SOCIAL" sends
            // FilterSelected(SOCIAL).
            CompiledContent(
                -1_732_000_006,
                ContentSwitchLambda(state.filter.takeIf { it.category != null }?.name ?: "", { key: String ->
                    action(AppListEvent.FilterSelected(if (key.isBlank()) AppFilter.ALL else AppFilter.valueOf(key)))
                }, 6),
            )
        }
        chipRow {
            Text(stringResource(R.string.app_list_sort), Modifier.align(Alignment.CenterVertically))
            for (order in state.sortOrders) {
                // A sort chip sends ExportRequested carrying its order, and the chip equal to
                // state.sortOrder is shown as selected.
                FilterChip(state.sortOrder == order, { action(AppListEvent.ExportRequested(order)) }, { Text(stringResource(sortLabel(order))) })
            }
        }
        TextButton({ bulkOpen = !bulkOpen }) { Text(stringResource(R.string.app_list_bulk_actions)) }
        if (bulkOpen) {
            chipRow {
                // One button is shown for each BulkPreset, in declaration order.
                for (preset in BulkPreset.entries) {
                    OutlinedButton({ action(AppListEvent.PresetSelected(preset)) }) { Text(stringResource(presetLabel(preset))) }
                }
            }
            chipRow {
                OutlinedButton({ action(AppListEvent.EnableAllClicked) }) { Text(stringResource(R.string.app_list_enable_all)) }
                OutlinedButton({ action(AppListEvent.DisableAllClicked) }) { Text(stringResource(R.string.app_list_disable_all)) }
                OutlinedButton({ action(AppListEvent.ClearAllClicked) }) { Text(stringResource(R.string.settings_clear_cages)) }
                OutlinedButton({ action(AppListEvent.UndoClicked) }) { Text(stringResource(R.string.action_undo)) }
                OutlinedButton({ action(AppListEvent.RedoClicked) }) { Text(stringResource(R.string.action_redo)) }
            }
        }
    }
}

@Composable
private fun chipRow(content: @Composable RowScope.() -> Unit) {
    // Every chip row has its own scroll state, so a row wider than the screen scrolls sideways
    // instead of being clipped.
    Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(8.dp)) { content() }
}

/** Kind 5: the apps could not be read ([source] is the failure). Kind 6: no app matches. */
class StatusContent(private val source: Any?, @Suppress("unused") private val kind: Byte) : (Any?, Composer, Int) -> Unit {
    private val body: @Composable () -> Unit = {
        Column(Modifier.fillMaxWidth().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // The text depends only on the runtime type of source, never on kind. A FailedState
            // shows its description; anything else shows the empty-result text.
            if (source is FailedState) {
                Text(stringResource(R.string.app_list_failed, source.description), color = MaterialTheme.colorScheme.error)
            } else {
                Text(stringResource(R.string.app_list_empty), color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }

    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composableContent<(Composer, Int) -> Unit>(body)(composer, changed and 1)
}

/** A row while the apps load. */
object PlaceholderContent {
    /**
     * One shared instance serves every placeholder row.
     */
    @JvmField
    val ITEM = ComposableBlock(-1_734_000_000, false, PlaceholderRow())
}

private class PlaceholderRow : (Any?, Int, Composer, Int) -> Unit {
    private val body: @Composable () -> Unit = {
        Row(Modifier.fillMaxWidth().padding(16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(40.dp).background(MaterialTheme.colorScheme.surfaceVariant))
            Spacer(Modifier.size(12.dp))
            Box(Modifier.height(16.dp).fillMaxWidth(0.6f).background(MaterialTheme.colorScheme.surfaceVariant))
        }
    }

    /**
     * The index is ignored, so every placeholder row looks the same.
     */
    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int) = composableContent<(Composer, Int) -> Unit>(body)(composer, changed and 1)
}

/** An app row's key: its package (kind 13). */
class ItemKeys(@Suppress("unused") private val kind: Byte) : (ItemData) -> Any {
    /**
     * Keying by package keeps each row's state with its app when the list is re-sorted or
     * filtered. Lazy lists reject duplicate keys, so no package may appear twice.
     */
    override fun invoke(item: ItemData): Any = item.packageName
}

/** The key of the row at an index: [keys] of its element. */
class ListKeyLambda(private val keys: Function1<*, *>, private val list: List<*>, @Suppress("unused") private val kind: Byte) : (Int) -> Any {
    /**
     * Applies the key function to the element at that index; an index outside the list throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(index: Int): Any = (keys as (Any?) -> Any)(list[index])
}

/** The content type of the row at an index: the element's class. */
class ListTypeLambda(private val list: List<*>, @Suppress("unused") private val kind: Byte) : (Int) -> Any? {
    /**
     * Every ItemData row shares one content type, its class name; a null element gives a null
     * type.
     */
    override fun invoke(index: Int): Any? = list[index]?.javaClass?.name
}

/** The app rows: icon, name, what its rule does, and its cage switch; a row opens the app's detail ([itemAction]). */
class FeedItemContent(
    private val list: List<ItemData>, @Suppress("unused") private val callback: () -> Unit, private val action: (AppListEvent) -> Unit,
    private val itemAction: (String) -> Unit,
) : (Any?, Int, Composer, Int) -> Unit {
    private val body: @Composable (Int) -> Unit = { index -> AppRow(list[index], action, itemAction) }

    /**
     * Passes 0 instead of the incoming changed flags, so no argument-stability information reaches
     * the row body.
     */
    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int) = composableContent<(Int, Composer, Int) -> Unit>(body)(index, composer, 0)
}

@Composable
private fun AppRow(item: ItemData, action: (AppListEvent) -> Unit, itemAction: (String) -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable { itemAction(item.packageName) }.padding(16.dp, 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val placeholder = rememberIconPlaceholder()
        // The same placeholder fills all three image slots of AppIconImage.
        HeroIconComposables.AppIconImage(iconModel(item.packageName, item.iconStyle, item.categoryCount), Modifier.size(40.dp), placeholder, placeholder, placeholder, currentComposer)
        Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(item.label, style = MaterialTheme.typography.bodyLarge)
            // listOfNotNull drops the parts that are absent. For a starred, non-system WIFI_ONLY
            // app without a day pass, this gives the package name, then the Wi-Fi text, joined by
            // a dot. If the app is not starred, its network text is dropped.
            val details = listOfNotNull(
                item.packageName,
                stringResource(R.string.app_list_row_system).takeIf { item.systemApp },
                item.suspendDuration?.let { stringResource(R.string.app_list_row_day_pass, it) },
                when (item.networkPolicy) {
                    NetworkPolicy.WIFI_ONLY -> stringResource(R.string.app_list_row_wifi_open)
                    NetworkPolicy.MOBILE_ONLY -> stringResource(R.string.app_list_row_mobile_open)
                    else -> null
                }.takeIf { item.starred },
            )
            Text(details.joinToString(" · "), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // The badge follows cached, which is whether the effective plan cages the app, not the
        // user's override.
        if (item.cached) Text(stringResource(R.string.row_caged_badge), Modifier.padding(end = 8.dp), color = MaterialTheme.colorScheme.primary)
        // The switch shows and sets the override (starred), and the app's label gives it an
        // accessible name.
        Switch(item.starred, { action(AppListEvent.SetOverride(item.packageName, it)) }, Modifier.semantics { contentDescription = item.label })
    }
}

/**
 * The else branch covers ALL and every category filter; the chips that use this function only ever
 * pass ALL through it.
 */
@StringRes
private fun filterLabel(filter: AppFilter): Int = when (filter) {
    AppFilter.CAGED -> R.string.app_list_filter_caged
    AppFilter.USER -> R.string.app_list_filter_user
    AppFilter.SYSTEM -> R.string.app_list_filter_system
    AppFilter.WIFI_ONLY -> R.string.app_list_filter_wifi_only
    AppFilter.MOBILE_ONLY -> R.string.app_list_filter_mobile_only
    else -> R.string.app_list_filter_all
}

@StringRes
fun categoryLabel(category: AppCategory): Int = when (category) {
    AppCategory.BROWSER -> R.string.category_browser
    AppCategory.GAME -> R.string.category_game
    AppCategory.SOCIAL -> R.string.category_social
    AppCategory.MEDIA -> R.string.category_media
    AppCategory.SHOPPING -> R.string.category_shopping
    AppCategory.FINANCE -> R.string.category_finance
    AppCategory.NEWS -> R.string.category_news
    AppCategory.MAPS -> R.string.category_maps
    AppCategory.PRODUCTIVITY -> R.string.category_productivity
    AppCategory.OTHER -> R.string.category_other
}

@StringRes
private fun sortLabel(order: SortOrder): Int = when (order) {
    SortOrder.CAGED_FIRST -> R.string.app_list_sort_caged_first
    SortOrder.RECENTLY_CAGED -> R.string.app_list_sort_recently_caged
    SortOrder.CATEGORY -> R.string.app_list_sort_category
    SortOrder.NAME -> R.string.app_list_sort_name
    SortOrder.DATA_USAGE_7_DAYS -> R.string.app_list_sort_data_usage
}

@StringRes
private fun presetLabel(preset: BulkPreset): Int = when (preset) {
    BulkPreset.CAGE_EVERYTHING -> R.string.app_list_preset_cage_everything
    BulkPreset.CAGE_USER_APPS -> R.string.app_list_preset_cage_user_apps
    BulkPreset.CAGE_SYSTEM_APPS -> R.string.app_list_preset_cage_system_apps
    BulkPreset.RELEASE_EVERYTHING -> R.string.app_list_preset_release_everything
}
