package ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A screen of the app: its title bar above its content, which gets the padding that the bar leaves. */
@Composable
fun MediaTransportScreen(topBar: @Composable (Modifier) -> Unit, content: @Composable (PaddingValues) -> Unit) {
    Scaffold(topBar = { topBar(Modifier) }, content = content)
}
