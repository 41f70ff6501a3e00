package home

import app.config3.NetworkState
import app.config3.ProgressBarState
import app.config3.UiState
import shop.model.Home

/**
 * The shop's home page: null until its request answers. Updaters replace fields through copy.
 */
data class HomeState(
  val home: Home?,
  val progressBarState: ProgressBarState,
  val networkState: NetworkState,
) : UiState
