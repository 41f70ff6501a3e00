package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.uploadLogs
import androidx.navigation.NavController
import app.common.Localization
import app.components.MessageDialog
import app.config2.AppConfigurator
import app.core.AppController
import dialog.ResultDialogState
import kotlinx.coroutines.launch

/**
 * Registers the settings items' actions (AppConfigurator.handlers, which ClickActionHandler calls) on the settings
 * graph's [navController]: the manual and agreement pages, a settings page, the log upload, whose status this shows,
 * and the update check, whose status ConfirmDialogs shows.
 */
@Composable
fun SettingsActions(navController: NavController) {
    val scope = rememberCoroutineScope()
    val dialog = remember { ResultDialogState() }
    val status = remember { mutableStateOf("") }
    val uploading = remember { mutableStateOf(false) }
    AppConfigurator.handlers.apply {
        onViewManual = { page, href ->
            AppConfigurator.settingsFetcher.saveLastPage(page, href)
            navController.navigate(ManualView(page, href))
        }
        onViewAgreement = { id, title -> navController.navigate(Markdown(id, title)) }
        onOpenSetting = { page -> navController.navigate(NavigationDetail(page, true)) }
        onSubmitAppLog = {
            scope.launch {
                uploadLogs(Localization.text("submit_too_frequent"), dialog, Localization.text("submit_in_progress"), status,
                    uploading, Localization.text("submit_log_success"), Localization.text("submit_log_failed"))
            }
        }
        onCheckForNewVersion = { AppController.callbacks.onCheckStatus?.invoke() }
    }
    if (dialog.visible.value) {
        MessageDialog("", status.value, uploading.value, true, null, Localization.text("close"), null,
            { dialog.setVisible(false) }, 128, 0)
    }
}
