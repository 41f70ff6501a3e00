/*
 * Plays a media URL on the repository's current remote device in viewModelScope, which cancels the
 * request when the ViewModel is cleared.
 */
package vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import upnp.AvTransportControl
import app.devicecontrol.DeviceRepository
import app.upnp.UPnPDevice
import kotlinx.coroutines.launch

class DeviceViewModel(
    val repository: DeviceRepository
) : ViewModel() {

    fun MediaTransport(mediaUrl: String) {
        val renderer = repository.remoteUiState.value as UPnPDevice? ?: return
        viewModelScope.launch {
            AvTransportControl.playMedia(renderer, mediaUrl)
        }
    }
}
