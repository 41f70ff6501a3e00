/*
 * UI state variant carrying an untyped payload and an optional status flag.
 */
package app.config3

data class Data(
    val data: Any?, val status:Boolean?
) : UiState2()
