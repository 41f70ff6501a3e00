/*
 * UI state variant that wraps a single UI component.
 */
package app.config3

data class Response(
    val uiComponent: UiComponent
) : UiState2()
