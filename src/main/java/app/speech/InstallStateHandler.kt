package app.speech

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.viewModelScope
import app.analytics.AppLoggerHolder
import app.compose.RemoteDisposeResult
import app.device2.LaunchAppCoroutine
import app.device2.RemoteViewModel
import app.remote2.LaunchApp
import app.remote2.Notice
import common.models.LocalStrings
import kotlinx.coroutines.launch

/**
 * Handles app install state events for the remote screen.
 *
 * @property viewModel The view model managing remote control behaviour.
 */
internal class InstallStateHandler(
    private val viewModel: RemoteViewModel,
) {
    /** The handler as the voice view is given it (kind 3: its transcripts). */
    constructor(kind: Int, viewModel: RemoteViewModel) : this(viewModel)

    /**
     * Builds the dispose result for the remote screen's disposable effect.
     *
     * @param scope The disposable effect scope.
     * @return The result run when the effect leaves the composition.
     */
    fun onDisposableEffect(scope: DisposableEffectScope): DisposableEffectResult =
        RemoteDisposeResult(10, viewModel)

    /**
     * Handles [content] by launching its coroutine.
     *
     * @param content The content to handle.
     */
    fun onContentReceived(content: String) {
        // The coroutine runs in the view model scope without blocking the calling thread.
        viewModel.viewModelScope.launch(block = LaunchAppCoroutine(viewModel, content, null, 0))
    }

    /**
     * Handles selecting [app] for installation.
     *
     * @param app The app to select.
     */
    fun onAppSelected(app: LaunchApp) {
        // The selected app is stored here, and later install notices read its `displayName` for
        // the "%s" placeholder.
        viewModel.errorState.value = app
    }

    /**
     * Handles retrying installation for the app identified by [packageName].
     *
     * @param packageName The package name of the app to retry.
     */
    fun onRetryInstall(packageName: String) {
        viewModel.viewModelScope.launch(
            block = LaunchAppCoroutine(viewModel, packageName, null, 1),
        )
    }

    /**
     * Updates the install state based on [notice].
     *
     * @param notice The latest installation notice emitted by the device.
     */
    fun onAppNotice(notice: Notice) {
        val deviceState = viewModel.uiState
        val params = notice.params
        // With no app selected, the placeholder is replaced by an empty string.
        val appName = viewModel.errorState.value?.displayName.orEmpty()
        AppLoggerHolder.logger.verbose { "App notice: $notice" }
        when (notice.code) {
            Notice.Code.InstallationProgress -> {
                // "%s" is replaced literally rather than through `String.format`, so other format
                // specifiers in the translation stay unchanged.
                val progressText = LocalStrings.translate(
                    "apk_installing",
                ).replace("%s", appName)
                deviceState.value = deviceState.value.copy(
                    appName = progressText,
                    isInProgress = true,
                    showDialog = false,
                )
            }

            Notice.Code.InstallationCompleted -> {
                val formatString = LocalStrings.translate(
                    "apk_installed",
                )
                val completedString = formatString.replace("%s", appName)
                deviceState.value = deviceState.value.copy(
                    appName = completedString,
                    isInProgress = false,
                    showDialog = false,
                )
            }

            Notice.Code.InstallationFailed -> {
                val failedPrefix = LocalStrings.translate(
                    "apk_install_failed",
                )
                // Null params give an empty detail, and a missing key prints as "null". For
                // example, code=12 and text=disk gives "12 disk".
                val errorDetail = params?.let { values ->
                    "${values["code"]} ${values["text"]}"
                }.orEmpty()
                // The replacement runs over the whole string, error detail included. Only failures
                // set `showDialog` to true.
                deviceState.value = deviceState.value.copy(
                    appName = "$failedPrefix $errorDetail".replace("%s", appName),
                    isInProgress = false,
                    showDialog = true,
                )
            }

            else -> {}
        }
    }
}
