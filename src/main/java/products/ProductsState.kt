package products

import app.config3.NetworkState
import app.config3.ProgressBarState
import app.config3.UiState
import shop.model.Category
import shop.model.Wishlist

/**
 * The product screen's state, as its view model and updater build and copy it.
 */
internal data class ProductsState(
  val productsToDisplay: Int,
  val isPricePerUnitVisible: Boolean,
  val wishlist: Wishlist,
  val selectedCategory: Category,
  val progressBarState: ProgressBarState,
  val networkState: NetworkState,
) : UiState
