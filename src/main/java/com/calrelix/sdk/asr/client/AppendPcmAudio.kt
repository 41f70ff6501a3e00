/*
 * Client state holding PCM bytes; toString lists every byte value.
 */
package com.calrelix.sdk.asr.client

data class AppendPcmAudio(val pcm: ByteArray): ClientState() {
    override fun toString(): String = "Append(pcm=${pcm.contentToString()})"
}
