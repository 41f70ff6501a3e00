package com.calrelix.viyo

import androidx.compose.runtime.Composable
import app.ui.AppRoot

/**
 * The content of MainActivity's window: the app's root over its application.
 */
@Composable
fun AppContent(activity: MainActivity) {
    AppRoot.Content(activity.application)
}
