package app.ui

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import animation.SplashScreen
import app.focus.FocusHost
import app.theme.SettingsSection
import navigations.AppNavigationMain
import navigations.AppNavigationSplash
import navigations.SplashNavigationSplash

/**
 * The root of the app's window.
 */
object AppRoot {
    @Composable
    fun Content(application: Application) {
        FocusHost.SetupFocusNavigation(application)
        // The app's theme, whose content is the app's navigation (w0.MaterialTheme.content).
        SettingsSection.SettingsScreen(0, currentComposer)
    }
}

/**
 * The app's navigation: the splash screen, then the home shell in its place.
 */
@Composable
fun AppNavigation() {
    val navController = rememberNavController()
    NavHost(navController, startDestination = AppNavigationSplash) {
        navigation<AppNavigationSplash>(startDestination = SplashNavigationSplash) {
            composable<SplashNavigationSplash> {
                SplashScreen {
                    navController.navigate(AppNavigationMain) {
                        popUpTo<AppNavigationSplash> { inclusive = true }
                    }
                }
            }
        }
        composable<AppNavigationMain> { HomeShell() }
    }
}
