/*
 * Immutable screen state for notifications, replaced through copy() whenever one field changes.
 */
package notifications

import app.config3.NetworkState
import app.config3.ProgressBarState
import app.config3.UiState

data class NotificationsState(
    val notifications: List<Notification>,
    val progressBarState: ProgressBarState,
    val networkState: NetworkState
) : UiState
