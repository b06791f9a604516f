package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.material3.Scaffold
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.splashscreen.SplashScreen
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.lordalin.netcage.MainActivity
import com.lordalin.netcage.R
import kotlinx.coroutines.flow.first
import kotlinx.serialization.Serializable

/** The Help screen's route. */
@Serializable
object HelpRoute

/** The app's screens: the theme and Scaffold of the activity, and the navigation host. */
object AppUi {
    /** The edge-to-edge implementation for this API level, picked once by MainActivity. */
    @JvmField
    var windowStyle: EdgeToEdgeWindowStyle? = null

    /**
     * The activity's content (the ContentLambda it sets): the theme from the settings and a Scaffold
     * around [MainActivity.renderContent]. The splash screen stays until the settings are read.
     */
    @JvmStatic
    @Composable
    fun activityContent(splashScreen: SplashScreen, activity: MainActivity) {
        val settings by activity.settings.data.collectAsState(initial = null)
        splashScreen.setKeepOnScreenCondition { settings == null }
        theme(settings ?: AppSettings()) {
            Scaffold(modifier = Modifier.fillMaxSize()) { padding ->
                activity.renderContent(padding, currentComposer, 0)
            }
        }
    }

    /** Material 3 colours after the appearance settings: theme mode, dynamic colour and AMOLED black. */
    @JvmStatic
    @Composable
    fun theme(settings: AppSettings, content: @Composable () -> Unit) {
        val dark = when (settings.themeMode) {
            "DARK" -> true
            "LIGHT" -> false
            else -> isSystemInDarkTheme()
        }
        val context = LocalContext.current
        var colors = when {
            settings.dynamicColor && Build.VERSION.SDK_INT >= 31 ->
                if (dark) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
            dark -> darkColorScheme()
            else -> lightColorScheme()
        }
        if (dark && settings.amoledBlack) colors = colors.copy(background = Color.Black, surface = Color.Black)
        MaterialTheme(colorScheme = colors, content = content)
    }

    /** The top-level screens of the navigation bar, with their labels; the other routes open from these. */
    private val topLevel: List<Pair<Any, Int>> = listOf(
        AppListRoute to R.string.nav_apps, ProfilesRoute to R.string.nav_profiles, SchedulesRoute to R.string.nav_schedules, SettingsRoute to R.string.nav_settings,
    )

    /**
     * The navigation host over the app's routes, above the bar of the top-level screens: the app list first (its rows open the app detail), then Help. A [deepLink] leads to its
     * route once it is in the host ([DefaultLink] back to the first); each screen shown is told to
     * [telemetry]. The other routes of [ScreenRoute] join as their screens do. The telemetry notice shows above
     * the screens until it is answered.
     */
    @JvmStatic
    @Composable
    fun mainScreen(
        padding: PaddingValues,
        deepLink: DeepLink?,
        onOpenDownloadLink: () -> Unit,
        telemetry: Telemetry,
        navController: NavHostController?,
        startRoute: Any?,
    ) {
        val nav = navController ?: rememberNavController()
        val askState = remember { AskState() }
        val entry by nav.currentBackStackEntryAsState()
        Column(Modifier.fillMaxSize()) {
        TelemetryNotice()
        NavHost(nav, startDestination = startRoute ?: AppListRoute, modifier = Modifier.weight(1f)) {
            composable<AppListRoute> {
                AppListScreen(padding, { nav.navigate(HelpRoute) }, { nav.navigate(SetupRoute) }) { nav.navigate(AppDetailRoute(it)) }
            }
            composable<SetupRoute> { SetupScreen(padding) { nav.popBackStack() } }
            composable<AppDetailRoute> { AppDetailScreen(padding, it.toRoute<AppDetailRoute>().packageName) }
            composable<ProfilesRoute> { ProfilesScreen(padding) }
            composable<SchedulesRoute> { Box(Modifier.padding(padding)) { MiscHelpers.SchedulesRoute(Action0 { nav.popBackStack() }, null, currentComposer, 0) } }
            composable<HelpRoute> {
                HelpScreen(padding, askState) { question -> askState.sent = question }
            }
            // Settings and the screens it opens; its platforms and other-apps rows lead to routes not in the host yet.
            composable<SettingsRoute> {
                RootScreenKt.RootScreen({ nav.navigate(AccountRoute) }, { nav.navigate(AdminRoute) }, { nav.navigate(BlockedPublishersRoute) }, { nav.navigate(HiddenAppsRoute) }, { nav.navigate(OrphanRulesRoute) },
                    { nav.navigate(EventLogRoute) }, { nav.navigate(SetupRoute) }, {}, { nav.navigate(SupportRoute) }, {}, null, currentComposer, 0)
            }
            composable<HiddenAppsRoute> { HiddenAppsScreen(padding) }
            composable<OrphanRulesRoute> { OrphanRulesScreen(padding) }
            composable<EventLogRoute> { EventLogScreen(padding) }
            // The account (Settings' account row opens it) and its two-step sign-in.
            composable<AccountRoute> { AccountScreen(padding, onOpenTwoStep = { nav.navigate(MfaRoute) }) }
            composable<MfaRoute> { Box(Modifier.padding(padding)) { MiscHelpers.MfaCallbackScreen(Action0 { nav.popBackStack() }, null, currentComposer, 0) } }
            // Contact support (Settings' support row).
            composable<SupportRoute> { SupportScreen(padding) }
            // Packs: a shared pack from its link, and the blocked publishers (Settings' row).
            composable<PackRoute> { PackImportScreen(padding, it.toRoute<PackRoute>().code, { nav.navigate(ProfilesRoute) }) }
            composable<BlockedPublishersRoute> {
                // Mapper's compiled screen (its view model from the screen's store owner).
                Box(Modifier.padding(padding)) { Mapper.showSwitchListScreen({ nav.popBackStack() }, null, currentComposer, 0) }
            }
            composable<AdminRoute> { AdminScreen(padding) }
        }
        NavigationBar {
            for ((route, label) in topLevel) {
                NavigationBarItem(entry?.destination?.hasRoute(route::class) == true, {
                    nav.navigate(route) {
                        popUpTo(nav.graph.startDestinationId)
                        launchSingleTop = true
                    }
                }, {}, label = { Text(stringResource(label)) })
            }
        }
        }
        LaunchedEffect(entry) {
            entry?.destination?.route?.let { telemetry.trackScreen(it.substringBefore('/').substringBefore('?').substringAfterLast('.')) }
        }
        val activity = LocalContext.current as? MainActivity
        LaunchedEffect(deepLink) {
            if (deepLink == null) return@LaunchedEffect
            // The link is followed once the host shows its entry, from the main loop: a navigation made
            // within a frame while the host settles leaves the new entry unplaced (seen under Robolectric).
            nav.currentBackStackEntryFlow.first().lifecycle.currentStateFlow.first { it.isAtLeast(Lifecycle.State.RESUMED) }
            // Followed once: the same link sent again (onNewIntent) is then a change the host sees.
            activity?.deepLinkState?.value = null
            Handler(Looper.getMainLooper()).post { when (deepLink) {
                HelpLink -> nav.navigate(HelpRoute) { launchSingleTop = true }
                SettingsLink -> nav.navigate(SettingsRoute) { launchSingleTop = true }
                is AppLink -> nav.navigate(AppDetailRoute(deepLink.packageName)) { launchSingleTop = true }
                is CodeLink -> nav.navigate(PackRoute(deepLink.code)) { launchSingleTop = true }
                DefaultLink -> nav.popBackStack(nav.graph.startDestinationId, false)
                else -> Unit
            } }
        }
    }
}
