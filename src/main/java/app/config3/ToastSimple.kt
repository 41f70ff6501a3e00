package app.config3

/**
 * UI component holding only a title to show as a toast.
 */
data class ToastSimple(
    val title: String
) : UiComponent()
