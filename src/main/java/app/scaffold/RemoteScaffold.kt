package app.scaffold

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The remote screen's frame: its title above its content, and its messages in the snackbar. */
@Composable
fun RemoteScaffold(title: String, snackbarHostState: SnackbarHostState, content: @Composable () -> Unit) {
    Scaffold(topBar = { Text(title, Modifier.padding(16.dp)) }, snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        Box(Modifier.padding(padding)) { content() }
    }
}
