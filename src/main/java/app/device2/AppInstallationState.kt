/*
 * UI state for app installation: all flags start false except showTitle, and both strings start
 * empty.
 */
package app.device2

import app.config3.UiState

data class AppInstallationState(
    val isInProgress: Boolean = false,
    val showDialog: Boolean = false,
    val showTitle: Boolean = true,
    val isFailed: Boolean = false,
    val isLaunching: Boolean = false,
    val status: String = "",
    val appName: String = "",
) : UiState
