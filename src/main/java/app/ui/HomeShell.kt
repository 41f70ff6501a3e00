package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.album.AlbumViewModel
import app.album.ScreenContent as AlbumScreen
import app.cast.CastScreen
import app.cast.castMusic
import app.cast.castPhotos
import app.cast.castVideo
import app.log.Logger2
import com.calrelix.sdk.cast.setIdleTimerDisabled
import app.cast.CastViewModel
import app.device2.RemoteViewModel
import app.remote.RemoteControlScreen
import app.config2.AppConfigurator
import common.models.Banner
import common.models.LocalStrings
import discovery.DeviceDiscovery
import kotlin.jvm.internal.Ref
import org.koin.core.context.GlobalContext
import vm.ScreenContent
import kotlinx.serialization.serializer
import navigations.HomeNavigationHelp
import navigations.HomeNavigationTiwiAlbum
import routes.RouteEntry
import androidx.compose.runtime.mutableLongStateOf
import app.metrics.AggregationTracker
import common.models.AnalyticsEvent
import app.settings.SettingsEntry
import zm.ManualScreen
import zm.ManualViewModel

/** The home shell's first destination, the cast dashboard. */
const val HOME_ROUTE = "home"

/** The list of TVs found, which the dashboard's connection card opens. */
const val DEVICES_ROUTE = "device_connection"

/** The remote control, which the dashboard's Remote card opens. */
const val REMOTE_ROUTE = "remote"

/** The settings graph (SettingsEntry), from the home menu. */
const val SETTINGS_ROUTE = "settings"

/**
 * The home menu: the dashboard, the TV's album manager, the help center and the settings.
 */
val homeEntries = listOf(
    RouteEntry(HOME_ROUTE, "home"),
    RouteEntry(serializer<HomeNavigationTiwiAlbum>().descriptor.serialName, "album_manager"),
    RouteEntry(serializer<HomeNavigationHelp>().descriptor.serialName, "help_center"),
    RouteEntry(SETTINGS_ROUTE, "settings"),
)

/**
 * The home screen: the menu beside the destination it opens.
 */
@Composable
fun HomeShell() {
    val navController = rememberNavController()
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
    val firstItem = remember { FocusRequester() }
    Row(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        Column(Modifier.width(220.dp).fillMaxHeight().padding(12.dp)) {
            homeEntries.forEachIndexed { index, entry ->
                Text(
                    LocalStrings.translate(entry.titleKey),
                    color = MaterialTheme.colorScheme.onBackground,
                    modifier = Modifier
                        .then(if (index == 0) Modifier.focusRequester(firstItem) else Modifier)
                        .selectable(currentRoute == entry.route) {
                            // Navigates only on a route change, so selecting the current route pushes no duplicate.
                            if (currentRoute != entry.route) {
                                navController.navigate(entry.route) {
                                    popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                                    launchSingleTop = true
                                    restoreState = true
                                }
                            }
                        }
                        .padding(12.dp),
                )
            }
        }
        NavHost(navController, startDestination = HOME_ROUTE, modifier = Modifier.fillMaxSize()) {
            composable(HOME_ROUTE) { Dashboard(navController) }
            composable(DEVICES_ROUTE) { ScreenContent(GlobalContext.get().get(), navController::popBackStack) }
            composable(REMOTE_ROUTE) { RemoteControlScreen(viewModel { GlobalContext.get().get<RemoteViewModel>() }) }
            composable<HomeNavigationTiwiAlbum> { AlbumScreen(viewModel { AlbumViewModel(AppConfigurator.getRepository()) }, navController::popBackStack) }
            composable<HomeNavigationHelp> { ManualScreen(viewModel<ManualViewModel>(), navController::popBackStack, currentComposer, 0) }
            composable(SETTINGS_ROUTE) { SettingsEntry(null) }
        }
    }
    LaunchedEffect(Unit) { firstItem.requestFocus() }
    // Each page shown is a page view, counted with the time that it stayed on the screen.
    val shownAt = remember { mutableLongStateOf(0L) }
    DisposableEffect(currentRoute) {
        shownAt.longValue = System.currentTimeMillis()
        onDispose { currentRoute?.let { AggregationTracker.event(AnalyticsEvent.PAGE_VIEW, pageName(it), System.currentTimeMillis() - shownAt.longValue) } }
    }
}

/** A page's name in the analytics: its route, or the last part of a route's serial name. */
private fun pageName(route: String) = route.substringAfterLast('.')

/**
 * The cast dashboard (CastScreen) over the cast view model: its connection card shows the selected TV and opens the
 * device list, its cards open the remote, the album manager and the help center, and cast picked photos, a video or
 * a music file. The TVs are looked for as it
 * opens, so that the one connected last connects again.
 */
/** [action], counted as a click on the dashboard's [button]. */
private fun clicked(button: String, action: () -> Unit): () -> Unit = {
    AggregationTracker.event(AnalyticsEvent.BUTTON_CLICK, button)
    action()
}

@Composable
private fun Dashboard(navController: NavController) {
    val viewModel = viewModel { GlobalContext.get().get<CastViewModel>() }
    val selected by AppConfigurator.getRepository().selectedDeviceFlow.collectAsState()
    val keyRef = remember { Ref.ObjectRef<Any?>() }
    keyRef.element = selected
    val scope = rememberCoroutineScope()
    val open = { route: String -> { navController.navigate(route) } }
    val screen = remember {
        CastScreen(
            keyRef, open(DEVICES_ROUTE), open(REMOTE_ROUTE), open(homeEntries[1].route), emptyList<Banner>(), scope,
            viewModel, clicked("cast_photo") { viewModel.castPhotos() }, clicked("cast_video") { viewModel.castVideo() },
            clicked("cast_music") { viewModel.castMusic() }, open(homeEntries[2].route),
        )
    }
    screen(currentComposer, 0)
    LaunchedEffect(Unit) { DeviceDiscovery.startDiscovery() }
    // The cast stops as the dashboard goes (CastActionRef kind 0).
    DisposableEffect(Unit) {
        onDispose {
            Logger2.info(viewModel.logger) { "Cast view stopped" }
            viewModel.stopCasting()
            setIdleTimerDisabled(false)
        }
    }
}
