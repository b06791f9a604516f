package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lordalin.netcage.DaggerNetCageApplication_HiltComponents_SingletonC.SingletonCImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The app detail's route (ScreenRoute's "AppDetailRoute"): from an app list row or the `netcage://app/PKG` link. */
@Serializable
@SerialName("com.example.netcage.ui.navigation.AppDetailRoute")
data class AppDetailRoute(val packageName: String)

/**
 * The app detail: [AppListViewModel] opens [packageName] ([AppListEvent.OpenDetail]) and
 * its state's selectedDetail is shown by AppDetailContentKt under AppTitleLambda's title; the app actions go to
 * [UiActionHandler] as the list's do.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppDetailScreen(padding: PaddingValues, packageName: String) {
    val activity = LocalActivity.current as ComponentActivity
    val viewModel: AppListViewModel = viewModel(factory = activity.defaultViewModelProviderFactory)
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbar = remember { SnackbarHostState() }
    val handler = rememberUiActionHandler(viewModel, snackbar)
    val scope = rememberCoroutineScope()
    LaunchedEffect(viewModel, packageName) {
        viewModel.onEvent(AppListEvent.OpenDetail(packageName))
        viewModel.events.collect(handler)
    }
    // Usage access is given in the system's settings: it is checked again each time the screen resumes.
    val usageSource = remember { SingletonCImpl.of(activity).usageStatsSource.get() }
    LifecycleResumeEffect(usageSource) {
        usageSource.recheck()
        onPauseOrDispose {}
    }
    val detail = state.selectedDetail
    val usage by produceState<BlockSchedule?>(null, detail?.app, detail?.usageAccessGranted) {
        value = detail?.takeIf { it.usageAccessGranted }?.let { withContext(Dispatchers.IO) { usageSource.counts.loadDetail(it.app) } }
    }
    val apps by remember { SingletonCImpl.of(activity).appRepository.get().apps }.collectAsState()
    Box(Modifier.fillMaxSize().padding(padding)) {
        detail?.let { opened ->
            // The apps that share its user id, and its data usage once read.
            val sharedUserId = opened.app.sharedUserId
            val shared = (apps as? LocalSource)?.apps.orEmpty().filter { sharedUserId != null && it.sharedUserId == sharedUserId && it.packageName != opened.app.packageName }
            val shown = opened.copy(usageStatsState = usage, installedPackages = shared)
            // The detail's one callback: the list's events go to the view model, its actions to the handler.
            val action: (Any?) -> Unit = { event ->
                when (event) {
                    is AppListEvent -> viewModel.onEvent(event)
                    is UiAction -> scope.launch { handler.emit(event) }
                }
            }
            Column(Modifier.fillMaxSize()) {
                val title = rememberComposableLambda(-1_735_000_000, true, AppTitleLambda(shown))
                TopAppBar(title = composableContent<@Composable () -> Unit>(title))
                AppDetailContentKt.AppDetailContent(shown, state.defaultDayPassMinutes, action, currentComposer, 0)
            }
        }
        SnackbarHost(snackbar, Modifier.align(Alignment.BottomCenter))
    }
}

