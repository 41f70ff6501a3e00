/*
 * Builds a D-pad focus controller and screen-scale data, publishes both on AppConfigurator, then
 * attaches the application through LocalsProvider. Each recomposition reassigns both fields: the
 * controller comes from remember, while RuntimeData is rebuilt from the current configuration.
 */
package app.focus

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import app.config2.AppConfigurator
import app.config2.RuntimeData
import app.focus2.FocusRule
import app.focus2.FocusSectionManager
import app.state2.LocalsProvider

object FocusHost {

    @Composable
    fun SetupFocusNavigation(app: Application) {
        val focusRule = FocusRule(
            onEnter = {},
            onBack = {},
        )
        val focusManager = LocalFocusManager.current
        val layoutDirection = LocalLayoutDirection.current
        // remember has no keys, so the first manager is kept even if focusManager or
        // layoutDirection later change.
        val dpad = remember {
            FocusSectionManager(focusManager, layoutDirection, focusRule)
        }
        AppConfigurator.dpadController = dpad

        val configuration = LocalConfiguration.current
        val screenWidthDp = configuration.screenWidthDp
        // A screen height of 495dp gives a ratio of 0.5; 1980dp gives 2.0.
        val screenHeightDp = configuration.screenHeightDp
        val uiMode = LocalConfiguration.current.uiMode
        // Scale is taken relative to a reference height of 990dp.
        AppConfigurator.config = RuntimeData(
            ratio = screenHeightDp / 990f,
            screenWidthDp = screenWidthDp,
            screenHeightDp = screenHeightDp
        )

        LocalsProvider { host -> host.attach(app) }
    }
}
