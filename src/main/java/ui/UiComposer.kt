package ui

/** Compose's composer, under the name that app/di2 gives it. */
typealias UiComposer = androidx.compose.runtime.Composer
