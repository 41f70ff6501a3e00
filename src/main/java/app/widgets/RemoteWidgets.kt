package app.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import app.device2.RemoteViewModel
import app.ui.height.KeyEventHandler
import common.models.LocalStrings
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

/** The remote's voice button: the key handler's voice query (kind 7), which asks for the microphone and opens the voice view. */
@Composable
fun VoiceButton(viewModel: RemoteViewModel) {
    IconButton({ KeyEventHandler(7, viewModel).invoke() }) { Icon(Icons.Filled.Mic, LocalStrings.translate("button_voice")) }
}
