/*
 * Lays out the Settings route as a Box holding the scrolling SettingsScreen with a snackbar host
 * over it at the bottom centre, so messages float over the foot of the list. Every callback taken
 * here is passed straight on to SettingsScreen without being stored, wrapped or changed; only
 * their order differs between the two signatures.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The Settings route's content (RootScreen hands it the state and its callbacks, in this order):
 * the scrolling [SettingsScreen] with the snackbar host over its foot (the activity's Scaffold is around it).
 */
@Composable
fun SettingsContent(
    state: SettingsUiState, snackbar: SnackbarHostState, onUpdate: (Any?) -> Any?, onExport: () -> Unit, onImport: () -> Unit,
    onClearAllCages: () -> Unit, onClearEventLog: () -> Unit, onUsageAccess: () -> Unit, onOpenAdmin: () -> Unit,
    onBlockedPublishers: () -> Unit, onHiddenApps: () -> Unit, onOrphanRules: () -> Unit, onEventLog: () -> Unit,
    onSetup: () -> Unit, onPlatforms: () -> Unit, onSupport: () -> Unit, onOtherApps: () -> Unit, onWhatsNew: () -> Unit,
    onOpenLink: (Any?) -> Any?, onShare: () -> Unit, onPortfolio: () -> Unit, onAddTile: () -> Unit, onCleanRootRules: () -> Unit,
    onRootEngineEnabledChange: (Any?) -> Any?, onCheckRoot: () -> Unit, onRetryRoot: () -> Unit, onRootAction: () -> Unit,
    onSignOut: () -> Unit, onDeleteAccount: () -> Unit, onSyncEnabledChange: (Any?) -> Any?, onSyncNow: () -> Unit,
    onSyncChoice: (Any?) -> Any?, onAccount: () -> Unit, modifier: Modifier?, onPendingAction: () -> Unit, onConfirmAction: () -> Unit,
) {
    // A null modifier falls back to the plain Modifier, so callers may pass null.
    Box(modifier ?: Modifier) {
        // SettingsScreen returns a composable taking padding, which is called at once with empty
        // padding, the current composer and 0. Its arguments follow SettingsScreen's parameter
        // order, not this function's, so a new callback must go in the matching position there.
        SettingsScreen(
            state, state.settings, onAccount, onSignOut, onDeleteAccount, onSyncEnabledChange, onSyncNow, onSyncChoice,
            onPendingAction, onConfirmAction, onOpenAdmin, onUpdate, onExport, onImport, onBlockedPublishers, onHiddenApps,
            onOrphanRules, onClearAllCages, onClearEventLog, onAddTile, onEventLog, onSetup, onUsageAccess,
            onRootEngineEnabledChange, onCheckRoot, onRetryRoot, onCleanRootRules, onWhatsNew, onPlatforms, onOpenLink,
            onSupport, onOtherApps, onShare, onPortfolio,
        ).invoke(PaddingValues(), currentComposer, 0)
        // Declared after the screen, so inside the Box it is drawn on top of the list rather than
        // pushing it up.
        SnackbarHost(snackbar, Modifier.align(Alignment.BottomCenter))
    }
}
