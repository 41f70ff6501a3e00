package app.config3

/**
 * What a data request tells its screen: a response to show, the data, loading progress or the
 * network status.
 */
sealed class UiState2
