/*
 * UI state pairing the selected payment method index with progress bar and network states.
 */
package app.payment

import app.config3.NetworkState
import app.config3.ProgressBarState
import app.config3.UiState

data class PaymentMethodState(
    val selectedPaymentMethod: Int,
    val progressBarState: ProgressBarState,
    val networkState: NetworkState
) : UiState
