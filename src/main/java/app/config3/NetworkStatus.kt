/*
 * UI state variant that reports a network state value.
 */
package app.config3

data class NetworkStatus(
    val networkState: NetworkState
) : UiState2()
