/*
 * Bundles a product, an optional selected image, a progress-bar state and a network state into one
 * UiState value.
 */
package app.core5

import app.config3.NetworkState
import app.config3.ProgressBarState
import app.config3.UiState
import shop.model.Product

data class DetailState(
    val product: Product,
    val selectedImage: String?,
    val progressBarState: ProgressBarState,
    val networkState: NetworkState
): UiState
