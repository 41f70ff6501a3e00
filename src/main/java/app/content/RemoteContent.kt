package app.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.device.RemoteMode
import app.device2.panelHeight
import app.device2.rowSpacing
import app.remote.PlaybackControls
import app.remote.PowerModeRow
import app.remote.RemoteControlViewModel
import app.remote.RemoteSizes
import app.remote.VolumeChannelRow
import app.widgets.VoiceButton
import app.ui.height.AppHeightsList
import app.ui.height.HeightControls
import app.ui.height.HeightsBackdrop
import app.ui.height.NumericKeypad
import app.ui.height.RemoteInputBar
import com.google.android.gms.internal.measurement.ActionExecutor
import common.models.LocalStrings

/**
 * The remote's keys: power and the mode menu, the voice button, volume and channel, playback and colour keys on the left; on the
 * right the panel of the current [mode]: the D-pad, the text field ([text]), both, the TV's apps, the digits or the
 * touch pad.
 */
@Composable
fun RemoteContent(
    sizes: RemoteSizes,
    isConnected: Boolean,
    viewModel: RemoteControlViewModel,
    remoteState: ActionExecutor,
    mode: State<RemoteMode>,
    text: State<String>,
) {
    Row(Modifier.fillMaxSize(), horizontalArrangement = Arrangement.spacedBy(sizes.rowSpacing.dp)) {
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(sizes.rowSpacing.dp)) {
            if (!isConnected) Text(LocalStrings.translate("tvNotConnected"))
            PowerModeRow(sizes, mode.value, viewModel::onPower, remoteState::selectMode)
            VoiceButton(viewModel)
            VolumeChannelRow(
                sizes, viewModel::onVolumeUp, viewModel::onVolumeDown, viewModel::onChannelUp, viewModel::onChannelDown,
                viewModel::onMute, viewModel::onHome, viewModel::onInput,
            )
            PlaybackControls(sizes, viewModel)
        }
        Column(Modifier.weight(1f)) {
            when (mode.value) {
                RemoteMode.DPAD -> HeightControls(sizes, viewModel)
                RemoteMode.TEXT_AND_DPAD -> {
                    RemoteInputBar(sizes, remoteState, viewModel, text.value, sizes.panelHeight / 2)
                    HeightControls(sizes, viewModel)
                }
                RemoteMode.TEXT -> RemoteInputBar(sizes, remoteState, viewModel, text.value)
                RemoteMode.APP -> AppHeightsList(viewModel, sizes)
                RemoteMode.NUMERIC -> NumericKeypad(sizes, viewModel)
                RemoteMode.MOUSE_PAD -> Box(Modifier.height(sizes.panelHeight.dp)) { HeightsBackdrop(sizes, viewModel) }
            }
        }
    }
}
