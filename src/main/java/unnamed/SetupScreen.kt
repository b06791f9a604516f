/*
 * Runs the first-run setup. SetupViewModel reads the VPN disclosure flag from the settings and
 * checks each SetupStep against the permission manager, the power manager and the usage source.
 * SetupScreen draws from those two flows: nothing until the flag is read, the disclosure while it
 * is false, then the steps. Steps done in the system's settings are picked up by refresh, which
 * runs on every resume and after handler results. Finish stores a one-day snooze for the caging
 * steps still open, then closes.
 */
package unnamed

import android.content.Context
import android.os.PowerManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lordalin.netcage.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The first-run setup's route (ScreenRoute's "SetupRoute"): from the app list's setup reminder or Settings' setup row. */
@Serializable
@SerialName("com.example.netcage.ui.navigation.SetupRoute")
object SetupRoute

/** The setup's state: whether the VPN disclosure was accepted (null until the settings are read), and the steps done. */
class SetupViewModel(
    private val settings: SettingsRepository,
    private val permissions: PermissionManager,
    private val usage: UsageStatsSource,
    private val context: Context,
) : ViewModel() {
    /**
     * Eagerly shared from creation with null as its first value, so the screen can tell "not read
     * yet" from false.
     */
    val disclosureAccepted: StateFlow<Boolean?> =
        settings.data.map { it.vpnDisclosureAccepted }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Read once at construction. It changes only when refresh assigns a new set, so a permission
     * granted elsewhere shows only after a refresh.
     */
    val done = MutableStateFlow(read())

    fun refresh() {
        // Runs before read, which then asks usage.reader whether usage access is granted.
        usage.recheck()
        done.value = read()
    }

    private fun read(): Set<SetupStep> = buildSet {
        if (!permissions.vpnConsentMissing()) add(SetupStep.VPN_PERMISSION)
        if (!permissions.notificationsMissing()) add(SetupStep.NOTIFICATIONS)
        // With no PowerManager the call gives null, and `== true` counts that as not done.
        if (context.getSystemService(PowerManager::class.java)?.isIgnoringBatteryOptimizations(context.packageName) == true) {
            add(SetupStep.BATTERY_OPTIMIZATION)
        }
        if (usage.reader.hasUsageStatsPermission()) add(SetupStep.USAGE_ACCESS)
    }

    suspend fun acceptDisclosure() {
        settings.update { it.copy(vpnDisclosureAccepted = true) }
    }

    /** Leaving with steps caging needs still open snoozes the list's reminder of those steps for a day. */
    fun finish() {
        // Only these two steps can snooze, and their names are stored rather than the enum values.
        // Example: notifications done and VPN consent not gives {"VPN_PERMISSION"}, snoozed until
        // now + 86,400,000 ms (24 hours).
        val open = listOf(SetupStep.VPN_PERMISSION, SetupStep.NOTIFICATIONS).filter { it !in done.value }.mapTo(HashSet()) { it.name }
        // With both caging steps done nothing is written, and any earlier snooze stays as it was.
        if (open.isEmpty()) return
        viewModelScope.launch {
            settings.update { it.copy(setupReminderSnoozedUntil = System.currentTimeMillis() + 86_400_000L, setupReminderSnoozedSteps = open) }
        }
    }
}

/**
 * The setup screen: the VPN disclosure first, until it is accepted (Continue asks for the VPN consent);
 * then each step with the button that does it through [UiActionHandler], and Finish, which [onClose]s.
 */
@Composable
fun SetupScreen(padding: PaddingValues, onClose: () -> Unit) {
    val activity = LocalActivity.current as ComponentActivity
    // Used here only to build the action handler. Both view models come from the activity's
    // default factory.
    val viewModel: AppListViewModel = viewModel(factory = activity.defaultViewModelProviderFactory)
    val setup: SetupViewModel = viewModel(factory = activity.defaultViewModelProviderFactory)
    val snackbar = remember { SnackbarHostState() }
    // The handler's onResult re-reads the steps after an action it carries out.
    val handler = rememberUiActionHandler(viewModel, snackbar, onResult = setup::refresh)
    val scope = rememberCoroutineScope()
    val accepted by setup.disclosureAccepted.collectAsStateWithLifecycle()
    val done by setup.done.collectAsStateWithLifecycle()
    // Usage access and the VPN settings are given in the system's settings, seen again on return.
    LifecycleResumeEffect(setup) {
        setup.refresh()
        // Nothing to undo on pause.
        onPauseOrDispose {}
    }
    Box(Modifier.fillMaxSize().padding(padding)) {
        when (accepted) {
            // Settings not read yet: nothing is drawn, so the disclosure does not flash before an
            // accepted state arrives.
            null -> Unit
            // The VPN disclosure: title, body, then Not now before Continue (ContentSwitchLambda's default case).
            false -> CompiledContent(-1_732_000_010, ContentSwitchLambda(onClose, {
                scope.launch {
                    // The flag is written before the consent request is emitted. If the write
                    // throws, the request is never sent.
                    setup.acceptDisclosure()
                    handler.vpnPermissionGranted.value = true
                    handler.emit(RequestVpnPermission)
                }
            }, 10))
            true -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.setup_title), style = MaterialTheme.typography.headlineSmall)
                for (step in SetupStep.entries) {
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        // A done step's button is disabled, so its action cannot be started again
                        // from here.
                        OutlinedButton({ scope.launch { handler.emit(step.action) } }, Modifier.weight(1f), enabled = step !in done) {
                            Text(stringResource(step.label))
                        }
                        if (step in done) Text(stringResource(R.string.setup_step_done), Modifier.padding(start = 12.dp), color = MaterialTheme.colorScheme.primary)
                    }
                }
                Button({
                    // finish runs before onClose so the snooze is taken from the current done set.
                    setup.finish()
                    onClose()
                }, content = Labels.of(16))
            }
        }
        // Placed last in the Box, so it draws over either branch at the bottom edge.
        SnackbarHost(snackbar, Modifier.align(Alignment.BottomCenter))
    }
}
