package vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import upnp.AvTransportControl
import app.devicecontrol.DeviceRepository
import kotlinx.coroutines.launch

class DeviceViewModel(
    val repository: DeviceRepository
) : ViewModel() {

    fun MediaTransport(mediaUrl: String) {
        // With no selected renderer nothing is launched.
        val renderer = repository.renderers.selected.value ?: return
        // Cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            AvTransportControl.playMedia(renderer, mediaUrl)
        }
    }
}
