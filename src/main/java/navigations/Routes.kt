package navigations

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The app's navigation routes under the serial names that its navigation data keeps.

@Serializable
@SerialName("presentation.ui.navigations.AppNavigation.Splash")
object AppNavigationSplash

@Serializable
@SerialName("presentation.ui.navigations.AppNavigation.Main")
object AppNavigationMain

@Serializable
@SerialName("presentation.ui.navigations.SplashNavigation.Splash")
object SplashNavigationSplash

@Serializable
@SerialName("presentation.ui.navigations.HomeNavigation.Help")
object HomeNavigationHelp

@Serializable
@SerialName("presentation.ui.navigations.HomeNavigation.TiwiAlbum")
object HomeNavigationTiwiAlbum
