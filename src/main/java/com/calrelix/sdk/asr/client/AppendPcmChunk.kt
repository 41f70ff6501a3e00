/*
 * Stream command wrapping PCM bytes, rendered as Append with every byte listed.
 */
package com.calrelix.sdk.asr.client

data class AppendPcmChunk(val pcm: ByteArray): StreamCommand() {
    override fun toString(): String = "Append(pcm=${pcm.contentToString()})"
}
