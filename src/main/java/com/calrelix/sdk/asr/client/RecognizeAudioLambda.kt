/*
 * Holds two small function objects that store their inputs as fields and act only when invoked.
 * One builds a log line about a VoiceLive batch recognition of a WAV file. The other starts
 * runVoiceLive in a given coroutine scope.
 */
package com.calrelix.sdk.asr.client

import config.VoiceLiveConfig
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Log message for a VoiceLive recognition of an audio file.
internal class RecognizeAudioLambda(
    private val file: File,
    private val pcm: ByteArray,
    private val model: String,
    private val api: String,
    private val client: MicrosoftSpeechClient,
    private val foundryResourceName: String,
) : () -> String {
    override fun invoke(): String {
        // The resource name itself is never logged, only whether it is blank, and whitespace-only
        // counts as blank.
        val foundry = if (!foundryResourceName.isBlank()) "(set)" else "(empty\u2192regional cognitiveservices)"
        return "VoiceLive ASR path=recognizeAudioFileWithAzureVoiceLive (file batch WAV\u2192PCM) file=${file.name}" +
            " pcmBytes=${pcm.size} model=$model api=$api region=${client.region} foundryResourceName=$foundry"
    }
}

// Starts the VoiceLive coroutine in [scope].
internal class LaunchVoiceLiveLambda(
    private val scope: CoroutineScope,
    private val ref: kotlin.jvm.internal.b0_2,
    private val model: String,
    private val config: VoiceLiveConfig,
    private val firstState: z0.t0,
    private val secondState: z0.t0,
) : () -> Unit {
    override fun invoke() {
        // launch returns at once, and the Job is discarded, so the work can be cancelled only
        // through the scope.
        scope.launch { runVoiceLive(ref, model, config, firstState, secondState) }
    }
}
