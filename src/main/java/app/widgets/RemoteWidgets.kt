package app.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.config2.AppConfigurator
import app.devicecontrol.loadDpadCodes

/** What the remote does as it opens: it loads the D-pad table when it has none yet. */
object RemoteStartup {
    suspend fun run() {
        if (AppConfigurator.tracker.dpadCodes.isEmpty()) AppConfigurator.tracker.loadDpadCodes()
    }
}

/** A slot of the given height with its content in the middle. */
@Composable
fun CenterSlot(content: @Composable () -> Unit, height: Int, modifier: Modifier) {
    Box(modifier.height(height.dp), contentAlignment = Alignment.Center) { content() }
}
