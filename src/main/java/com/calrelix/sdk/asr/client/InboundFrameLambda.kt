package com.calrelix.sdk.asr.client

import io.ktor.websocket.Frame

// Log message for an inbound frame; kind 0 names only the frame type.
private class InboundFrameLambda(private val kind: Int, private val frame: Frame) : () -> String {
    /**
     * Any other kind logs the frame's full string form.
     */
    override fun invoke() = when (kind) {
        0 -> "Azure Speech realtime: inbound frame type=${frame::class.simpleName}"
        else -> "jules: incoming frame: $frame"
    }
}
