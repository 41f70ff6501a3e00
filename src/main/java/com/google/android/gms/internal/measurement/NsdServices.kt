package com.google.android.gms.internal.measurement

import android.net.nsd.NsdServiceInfo
import app.devicecontrol.DiscoveredDevice
import app.devicecontrol.TV_SERVICES

/**
 * The TV service that NSD found or resolved, as a discovered device: its service (rida, tiwi or fami, from its
 * type, e.g. "_rida._tcp"), name, host (once resolved), port, and the model from its TXT record; null for a service
 * of another type.
 */
fun NsdServiceInfo.toDiscoveredService(): DiscoveredDevice? {
    val service = serviceType.orEmpty().split('.').firstOrNull { it.startsWith("_") && it != "_tcp" }?.removePrefix("_")
    if (service !in TV_SERVICES) return null
    val model = attributes["model"]?.toString(Charsets.UTF_8).orEmpty()
    return DiscoveredDevice(name = serviceName, host = host?.hostAddress.orEmpty(), port = port, model = model, service = service!!)
}
