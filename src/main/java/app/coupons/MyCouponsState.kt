/*
 * UI state holding the coupon list together with progress-bar and network status.
 */
package app.coupons

import app.config3.NetworkState
import app.config3.ProgressBarState
import app.config3.UiState

data class MyCouponsState(
    val couponsList: List<Coupon>,
    val progressBarState: ProgressBarState,
    val networkState: NetworkState
) : UiState
