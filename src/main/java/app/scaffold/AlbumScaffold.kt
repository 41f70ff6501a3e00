package app.scaffold

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The album screen's frame: its top bar, its content, and its messages in [state]'s snackbar. */
@Composable
fun AlbumScaffold(state: SnackbarHostState, topBar: @Composable () -> Unit, content: @Composable () -> Unit) {
    Scaffold(topBar = topBar, snackbarHost = { SnackbarHost(state) }) { padding ->
        Box(Modifier.padding(padding)) { content() }
    }
}
