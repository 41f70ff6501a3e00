package app.device

import app.log.createLogger
import com.calrelix.sdk.asr.client.ErrorLog
import java.io.File
import java.net.NetworkInterface

private val logger = createLogger("ViyoDevice")

/** Two hex digits a byte, joined by colons, as the file system writes the address. */
private fun ByteArray.toMac() = joinToString(":") { "%02x".format(it) }

/**
 * The wired (eth0) MAC address for the device report: from the interface found by its name, or else among all the
 * interfaces, or else from the file system; null when none gives one.
 */
fun getWiredMac(): String? = try {
    val wired = NetworkInterface.getByName("eth0")?.also { logger.debug(WiredMacLogMessage(it, 0)) }
        ?: NetworkInterface.getNetworkInterfaces()?.toList()?.firstOrNull { it.name == "eth0" }
            ?.also { logger.debug(WiredMacLogMessage(it, 1)) }
    wired?.hardwareAddress?.takeIf { it.isNotEmpty() }?.toMac() ?: readMacFromFile()
} catch (e: Exception) {
    logger.warn(ErrorLog(e, 7))
    null
}

fun readMacFromFile(): String? = try {
    File("/sys/class/net/eth0/address").readText().trim().ifEmpty { null }
} catch (e: Exception) {
    logger.warn(ErrorLog(e, 6))
    null
}

/** The wireless (wlan0) MAC address for the device report, null when the device has none. */
fun getWlanMac(): String? = try {
    NetworkInterface.getByName("wlan0")?.hardwareAddress?.takeIf { it.isNotEmpty() }?.toMac()
} catch (e: Exception) {
    logger.warn(ErrorLog(e, 5))
    null
}
