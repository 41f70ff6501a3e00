/*
 * Renders the device-discovery screen. ScreenContent reads the device list, the selection and the
 * settings from DeviceDiscovery's shared state, and starts discovery once when it enters
 * composition. It lists each device as a DeviceCard, and a click passes that device to
 * DeviceDiscovery.select. The list sits inside MediaTransportScreen under the title bar from
 * deviceConnectionTitleBar, whose refresh button calls DeviceDiscovery.refresh. TextButton is a
 * separate card-styled button with a fixed 40 dp height.
 */
package vm

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.devicecontrol.DiscoveredDevice
import discovery.DeviceDiscovery
import discovery.log
import app.log.debug
import ui.MediaTransportScreen

/**
 * The whole card is the click target, and it shows only the device host.
 */
@Composable
fun DeviceCard(device: DiscoveredDevice, onClick: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerHigh),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = device.host, style = MaterialTheme.typography.titleMedium)
        }
    }
}

/**
 * Passing any modifier drops the default width range of 100 to 150 dp, but the 40 dp height and
 * the click handler are always appended after it.
 */
@Composable
fun TextButton(text: String, modifier: Modifier = Modifier.widthIn(min = 100.dp, max = 150.dp), onClick: () -> Unit) {
    Card(
        modifier = modifier.height(40.dp).clickable(onClick = onClick),
        shape = RoundedCornerShape(10),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant,
        )
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(text = text, color = Color.White, fontWeight = FontWeight.SemiBold)
        }
    }
}

@Composable
fun ScreenContent(viewModel: DeviceViewModel, onNavigateBack: () -> Unit) {
    // Starts from an empty set until the devices flow emits.
    val devices by DeviceDiscovery.state.devices.collectAsState(emptySet())
    val selectedDevice by DeviceDiscovery.state.selectedDevice.collectAsState()
    val settings by DeviceDiscovery.state.settings.collectAsState()
    // Rebuilt only when the devices set changes, and the list keeps the set's iteration order.
    val deviceList = remember(devices) {
        log.debug { "Rendering ${devices.size} devices" }
        devices.toList()
    }
    // Remembered without keys, so the same lambda instances survive recompositions.
    val onRefresh: () -> Unit = remember { { DeviceDiscovery.refresh() } }
    val onSelect: (DiscoveredDevice) -> Unit = remember { { device -> DeviceDiscovery.select(device) } }

    log.debug { "Devices: $devices" }

    // Keyed on Unit, so discovery starts once per entry into composition and not on every
    // recomposition.
    LaunchedEffect(Unit) {
        DeviceDiscovery.startDiscovery()
    }

    // Restarts and logs whenever the selected host, the selected model or the device set changes.
    LaunchedEffect(selectedDevice?.host, selectedDevice?.model, devices) {
        log.debug { "Selection changed, ${devices.size} devices" }
    }

    MediaTransportScreen(
        topBar = deviceConnectionTitleBar(onRefresh),
        content = { padding ->
            LazyColumn(contentPadding = padding, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(deviceList) { device ->
                    DeviceCard(device = device, onClick = { onSelect(device) })
                }
            }
        }
    )
}
