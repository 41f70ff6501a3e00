/*
 * Converts VoiceConfig to and from any kotlinx.serialization format as one structure of 36
 * elements with short serial names, each addressed by its index. The descriptor fixes every
 * element's index and name. childSerializers gives the matching value serializers in the same
 * index order. Both deserialize and serialize address elements by those indices, so all of them
 * must stay aligned. Reading fills local variables and two presence bit masks, then passes
 * everything to a VoiceConfig constructor. Writing skips any element whose value equals a fixed
 * constant, unless the format asks for defaults. The suppression lets the code use the library's
 * internal GeneratedSerializer and PluginGeneratedSerialDescriptor types.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.asr.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Implementing GeneratedSerializer rather than plain KSerializer makes childSerializers available
 * to the descriptor below, which passes this object in so it can look up each element's
 * serializer.
 */
object VoiceConfigSerializer : GeneratedSerializer<VoiceConfig> {
    /**
     * 36 is the element count and must equal the number of addElement calls. Indices follow call
     * order, so "ist" is element 0, "si" is 1, "avlm" is 31 and "vlcm" is 35. The true flag
     * reports every element as optional to formats through isElementOptional. The serial name
     * string identifies the structure to formats and is independent of the Kotlin package this
     * object lives in.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calrelix.sdk.asr.model.VoiceConfig", this, 36).apply {
        addElement("ist", true)
        addElement("si", true)
        addElement("atd", true)
        addElement("kfp", true)
        addElement("apt", true)
        // Elements 5 ("engines") and 6 ("ignored") are the only ones whose serializers come from
        // VoiceConfig.childSerializers instead of a built-in primitive serializer.
        addElement("engines", true)
        addElement("ignored", true)
        addElement("mts", true)
        addElement("mtp", true)
        addElement("lpf", true)
        addElement("st", true)
        addElement("nmg", true)
        addElement("sed", true)
        addElement("soc", true)
        addElement("ssrc", true)
        addElement("sslo", true)
        addElement("nfs", true)
        addElement("nfcm", true)
        addElement("hnfm", true)
        addElement("hnsr", true)
        addElement("hnrr", true)
        addElement("wsc", true)
        addElement("mt", true)
        addElement("afc", true)
        addElement("tst", true)
        addElement("tsh", true)
        addElement("pst", true)
        addElement("asrt", true)
        addElement("arts", true)
        addElement("artsl", true)
        addElement("avl", true)
        addElement("avlm", true)
        addElement("avlv", true)
        addElement("avlf", true)
        addElement("avlr", true)
        addElement("vlcm", true)
    }
    /**
     * Entry i must be the serializer for element i, and its type must match the decode and encode
     * calls used for that index. Element 9 is Float, 31, 32 and 34 are String, and 27, 29, 30 and
     * 33 are Boolean. A new element must be added at the same index here, in the descriptor, in
     * both branches of deserialize, in serialize and in the constructor call.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = VoiceConfig.childSerializers
        // Positions 5 and 6 read .value from VoiceConfig's shared entries, and the same entries
        // are cast to KSerializer<List<String>> wherever those two elements are read or written.
        return arrayOf(Long.serializer(), Long.serializer(), Long.serializer(), Long.serializer(), Long.serializer(), serializers[5].value, serializers[6].value, Long.serializer(), Long.serializer(),
            Float.serializer(), Int.serializer(), Double.serializer(), Double.serializer(), Int.serializer(), Int.serializer(), Double.serializer(), Double.serializer(), Long.serializer(), Double.serializer(), Double.serializer(), Double.serializer(), Int.serializer(), Int.serializer(), Int.serializer(),
            Long.serializer(), Long.serializer(), Long.serializer(),
            Boolean.serializer(), Long.serializer(), Boolean.serializer(),
            Boolean.serializer(), String.serializer(), String.serializer(), Boolean.serializer(), String.serializer(), Long.serializer())
    }
    /**
     * Handles two decoding modes. In the sequential one the format guarantees every element in
     * index order. In the indexed loop the format reports which element comes next. Both end in
     * endStructure and the same constructor call.
     */
    override fun deserialize(decoder: Decoder): VoiceConfig {
        // All element reads go through this composite decoder, which stays open until endStructure
        // is called.
        val composite = decoder.beginStructure(descriptor)
        val serializers = VoiceConfig.childSerializers
        // Bit masks of the elements read from the input (elements 0..31 and 32..35),
        // passed on so the constructor can tell which elements were present.
        var seen0 = 0
        // seen1 uses only its low four bits, one for each of elements 32 to 35, so its largest
        // value is 15.
        var seen1 = 0
        // These starting values are what the constructor receives for any element the input omits,
        // together with a clear bit for that element in seen0 or seen1.
        var initialSilenceTimeout = 0L
        var silenceInterval = 0L
        var aiTriggerDelay = 0L
        var keepFloatingPeriod = 0L
        var aiProcessTimeout = 0L
        var engines: List<String>? = null
        var asrIgnored: List<String>? = null
        var maxTimePerSession = 0L
        var maxTimePerDay = 0L
        var lpfRatio = 0f
        var silenceThreshold = 0
        var noiseMarginDb = 0.0
        var silenceEndMarginDb = 0.0
        var speechOnsetConsecutiveChunks = 0
        var speechSustainRefreshConsecutiveChunks = 0
        var speechSustainRefreshSilenceLineOffsetDb = 0.0
        var noiseFloorSeedDb = 0.0
        var noiseFloorCalibrationMs = 0L
        var highNoiseFloorAdaptMinDb = 0.0
        var highNoiseSpeechRefreshAboveFloorDb = 0.0
        var highNoiseResumeRawAboveFloorDb = 0.0
        var waitSilentCount = 0
        var minTrunks = 0
        var audioFileCount = 0
        var trimSilenceTail = 0L
        var trimSilenceHead = 0L
        var postSpeechTrimKeepMs = 0L
        var useAzureSpeechRealtimeAsr = false
        var azureSpeechRealtimeSendIntervalMs = 0L
        var azureSpeechRealtimeLogServerPaths = false
        var useAzureVoiceLiveAsr = false
        var azureVoiceLiveModel = ""
        var azureVoiceLiveApiVersion = ""
        var azureVoiceLiveUseFoundryEndpoint = false
        var azureVoiceLiveResourceName = ""
        var voiceLivePeriodicCommitIntervalMs = 0L
        // decodeSequentially returns true only when the format promises all elements in
        // declaration order. Each element is then read directly by its fixed index, without asking
        // which one comes next.
        if (composite.decodeSequentially()) {
            initialSilenceTimeout = composite.decodeLongElement(descriptor, 0)
            silenceInterval = composite.decodeLongElement(descriptor, 1)
            aiTriggerDelay = composite.decodeLongElement(descriptor, 2)
            keepFloatingPeriod = composite.decodeLongElement(descriptor, 3)
            aiProcessTimeout = composite.decodeLongElement(descriptor, 4)
            // decodeSerializableElement takes the value held so far as its previousValue argument;
            // in this branch that is still null.
            engines = composite.decodeSerializableElement(descriptor, 5, serializers[5].value as KSerializer<List<String>>, engines)
            asrIgnored = composite.decodeSerializableElement(descriptor, 6, serializers[6].value as KSerializer<List<String>>, asrIgnored)
            maxTimePerSession = composite.decodeLongElement(descriptor, 7)
            maxTimePerDay = composite.decodeLongElement(descriptor, 8)
            lpfRatio = composite.decodeFloatElement(descriptor, 9)
            silenceThreshold = composite.decodeIntElement(descriptor, 10)
            noiseMarginDb = composite.decodeDoubleElement(descriptor, 11)
            silenceEndMarginDb = composite.decodeDoubleElement(descriptor, 12)
            speechOnsetConsecutiveChunks = composite.decodeIntElement(descriptor, 13)
            speechSustainRefreshConsecutiveChunks = composite.decodeIntElement(descriptor, 14)
            speechSustainRefreshSilenceLineOffsetDb = composite.decodeDoubleElement(descriptor, 15)
            noiseFloorSeedDb = composite.decodeDoubleElement(descriptor, 16)
            noiseFloorCalibrationMs = composite.decodeLongElement(descriptor, 17)
            highNoiseFloorAdaptMinDb = composite.decodeDoubleElement(descriptor, 18)
            highNoiseSpeechRefreshAboveFloorDb = composite.decodeDoubleElement(descriptor, 19)
            highNoiseResumeRawAboveFloorDb = composite.decodeDoubleElement(descriptor, 20)
            waitSilentCount = composite.decodeIntElement(descriptor, 21)
            minTrunks = composite.decodeIntElement(descriptor, 22)
            audioFileCount = composite.decodeIntElement(descriptor, 23)
            trimSilenceTail = composite.decodeLongElement(descriptor, 24)
            trimSilenceHead = composite.decodeLongElement(descriptor, 25)
            postSpeechTrimKeepMs = composite.decodeLongElement(descriptor, 26)
            useAzureSpeechRealtimeAsr = composite.decodeBooleanElement(descriptor, 27)
            azureSpeechRealtimeSendIntervalMs = composite.decodeLongElement(descriptor, 28)
            azureSpeechRealtimeLogServerPaths = composite.decodeBooleanElement(descriptor, 29)
            useAzureVoiceLiveAsr = composite.decodeBooleanElement(descriptor, 30)
            azureVoiceLiveModel = composite.decodeStringElement(descriptor, 31)
            azureVoiceLiveApiVersion = composite.decodeStringElement(descriptor, 32)
            azureVoiceLiveUseFoundryEndpoint = composite.decodeBooleanElement(descriptor, 33)
            azureVoiceLiveResourceName = composite.decodeStringElement(descriptor, 34)
            voiceLivePeriodicCommitIntervalMs = composite.decodeLongElement(descriptor, 35)
            // Every element from 0 to 31 was read, so all 32 bits of seen0 are set, which as a
            // signed Int is -1.
            seen0 = -1
            // 15 is binary 1111, marking elements 32 to 35 in bits 0 to 3.
            seen1 = 15
        } else {
            var continueDecoding = true
            while (continueDecoding) {
                // decodeElementIndex returns the next element's index in whatever order the input
                // holds, or -1 (CompositeDecoder.DECODE_DONE) when the structure ends. Each
                // present element is read with its typed call and its bit is set. For example, an
                // input holding only "si" and "vlcm" ends with seen0 = 2 and seen1 = 8. A scalar
                // element that appears twice is read twice, and the later value is kept.
                val index = composite.decodeElementIndex(descriptor)
                // Any index other than -1 and 0 to 35 reaches the else branch, which throws
                // UnknownFieldException with that index. The structure is then left unclosed and
                // nothing is built.
                when (index) {
                    -1 -> continueDecoding = false
                    0 -> {
                        initialSilenceTimeout = composite.decodeLongElement(descriptor, 0)
                        seen0 = seen0 or (1 shl 0)
                    }
                    1 -> {
                        silenceInterval = composite.decodeLongElement(descriptor, 1)
                        seen0 = seen0 or (1 shl 1)
                    }
                    2 -> {
                        aiTriggerDelay = composite.decodeLongElement(descriptor, 2)
                        seen0 = seen0 or (1 shl 2)
                    }
                    3 -> {
                        keepFloatingPeriod = composite.decodeLongElement(descriptor, 3)
                        seen0 = seen0 or (1 shl 3)
                    }
                    4 -> {
                        aiProcessTimeout = composite.decodeLongElement(descriptor, 4)
                        seen0 = seen0 or (1 shl 4)
                    }
                    5 -> {
                        // The list read so far, null on first sight, goes in as previousValue. The
                        // format decides whether a repeated "engines" key replaces or extends it.
                        engines = composite.decodeSerializableElement(descriptor, 5, serializers[5].value as KSerializer<List<String>>, engines)
                        seen0 = seen0 or (1 shl 5)
                    }
                    6 -> {
                        asrIgnored = composite.decodeSerializableElement(descriptor, 6, serializers[6].value as KSerializer<List<String>>, asrIgnored)
                        seen0 = seen0 or (1 shl 6)
                    }
                    7 -> {
                        maxTimePerSession = composite.decodeLongElement(descriptor, 7)
                        seen0 = seen0 or (1 shl 7)
                    }
                    8 -> {
                        maxTimePerDay = composite.decodeLongElement(descriptor, 8)
                        seen0 = seen0 or (1 shl 8)
                    }
                    9 -> {
                        lpfRatio = composite.decodeFloatElement(descriptor, 9)
                        seen0 = seen0 or (1 shl 9)
                    }
                    10 -> {
                        silenceThreshold = composite.decodeIntElement(descriptor, 10)
                        seen0 = seen0 or (1 shl 10)
                    }
                    11 -> {
                        noiseMarginDb = composite.decodeDoubleElement(descriptor, 11)
                        seen0 = seen0 or (1 shl 11)
                    }
                    12 -> {
                        silenceEndMarginDb = composite.decodeDoubleElement(descriptor, 12)
                        seen0 = seen0 or (1 shl 12)
                    }
                    13 -> {
                        speechOnsetConsecutiveChunks = composite.decodeIntElement(descriptor, 13)
                        seen0 = seen0 or (1 shl 13)
                    }
                    14 -> {
                        speechSustainRefreshConsecutiveChunks = composite.decodeIntElement(descriptor, 14)
                        seen0 = seen0 or (1 shl 14)
                    }
                    15 -> {
                        speechSustainRefreshSilenceLineOffsetDb = composite.decodeDoubleElement(descriptor, 15)
                        seen0 = seen0 or (1 shl 15)
                    }
                    16 -> {
                        noiseFloorSeedDb = composite.decodeDoubleElement(descriptor, 16)
                        seen0 = seen0 or (1 shl 16)
                    }
                    17 -> {
                        noiseFloorCalibrationMs = composite.decodeLongElement(descriptor, 17)
                        seen0 = seen0 or (1 shl 17)
                    }
                    18 -> {
                        highNoiseFloorAdaptMinDb = composite.decodeDoubleElement(descriptor, 18)
                        seen0 = seen0 or (1 shl 18)
                    }
                    19 -> {
                        highNoiseSpeechRefreshAboveFloorDb = composite.decodeDoubleElement(descriptor, 19)
                        seen0 = seen0 or (1 shl 19)
                    }
                    20 -> {
                        highNoiseResumeRawAboveFloorDb = composite.decodeDoubleElement(descriptor, 20)
                        seen0 = seen0 or (1 shl 20)
                    }
                    21 -> {
                        waitSilentCount = composite.decodeIntElement(descriptor, 21)
                        seen0 = seen0 or (1 shl 21)
                    }
                    22 -> {
                        minTrunks = composite.decodeIntElement(descriptor, 22)
                        seen0 = seen0 or (1 shl 22)
                    }
                    23 -> {
                        audioFileCount = composite.decodeIntElement(descriptor, 23)
                        seen0 = seen0 or (1 shl 23)
                    }
                    24 -> {
                        trimSilenceTail = composite.decodeLongElement(descriptor, 24)
                        seen0 = seen0 or (1 shl 24)
                    }
                    25 -> {
                        trimSilenceHead = composite.decodeLongElement(descriptor, 25)
                        seen0 = seen0 or (1 shl 25)
                    }
                    26 -> {
                        postSpeechTrimKeepMs = composite.decodeLongElement(descriptor, 26)
                        seen0 = seen0 or (1 shl 26)
                    }
                    27 -> {
                        useAzureSpeechRealtimeAsr = composite.decodeBooleanElement(descriptor, 27)
                        seen0 = seen0 or (1 shl 27)
                    }
                    28 -> {
                        azureSpeechRealtimeSendIntervalMs = composite.decodeLongElement(descriptor, 28)
                        seen0 = seen0 or (1 shl 28)
                    }
                    29 -> {
                        azureSpeechRealtimeLogServerPaths = composite.decodeBooleanElement(descriptor, 29)
                        seen0 = seen0 or (1 shl 29)
                    }
                    30 -> {
                        useAzureVoiceLiveAsr = composite.decodeBooleanElement(descriptor, 30)
                        seen0 = seen0 or (1 shl 30)
                    }
                    31 -> {
                        azureVoiceLiveModel = composite.decodeStringElement(descriptor, 31)
                        // 1 shl 31 is the sign bit, so seen0 turns negative once element 31 is
                        // read. If all of elements 0 to 31 arrive, it ends at -1, the same value
                        // the sequential branch sets.
                        seen0 = seen0 or (1 shl 31)
                    }
                    32 -> {
                        azureVoiceLiveApiVersion = composite.decodeStringElement(descriptor, 32)
                        // From index 32 on, bits go into seen1 with the bit number lowered by 32,
                        // because an Int holds only 32 bits: element 32 is bit 0 and element 35 is
                        // bit 3.
                        seen1 = seen1 or (1 shl 0)
                    }
                    33 -> {
                        azureVoiceLiveUseFoundryEndpoint = composite.decodeBooleanElement(descriptor, 33)
                        seen1 = seen1 or (1 shl 1)
                    }
                    34 -> {
                        azureVoiceLiveResourceName = composite.decodeStringElement(descriptor, 34)
                        seen1 = seen1 or (1 shl 2)
                    }
                    35 -> {
                        voiceLivePeriodicCommitIntervalMs = composite.decodeLongElement(descriptor, 35)
                        seen1 = seen1 or (1 shl 3)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Runs after the last element so the format can consume and check the end of the structure
        // before the object is built.
        composite.endStructure(descriptor)
        // Arguments follow element order after the two masks. Two elements of the same type, such
        // as two Long timeouts, could trade places here without any compile error, so positions
        // must be checked against the indices above.
        return VoiceConfig(seen0, seen1, initialSilenceTimeout, silenceInterval, aiTriggerDelay, keepFloatingPeriod, aiProcessTimeout, engines, asrIgnored, maxTimePerSession, maxTimePerDay, lpfRatio, silenceThreshold, noiseMarginDb, silenceEndMarginDb, speechOnsetConsecutiveChunks, speechSustainRefreshConsecutiveChunks, speechSustainRefreshSilenceLineOffsetDb, noiseFloorSeedDb, noiseFloorCalibrationMs, highNoiseFloorAdaptMinDb, highNoiseSpeechRefreshAboveFloorDb, highNoiseResumeRawAboveFloorDb, waitSilentCount, minTrunks, audioFileCount, trimSilenceTail, trimSilenceHead, postSpeechTrimKeepMs, useAzureSpeechRealtimeAsr, azureSpeechRealtimeSendIntervalMs, azureSpeechRealtimeLogServerPaths, useAzureVoiceLiveAsr, azureVoiceLiveModel, azureVoiceLiveApiVersion, azureVoiceLiveUseFoundryEndpoint, azureVoiceLiveResourceName, voiceLivePeriodicCommitIntervalMs)
    }
    /**
     * Writes elements in index order, but only those whose value differs from a fixed constant. If
     * any constant here differs from what VoiceConfig takes for an absent element, a value equal
     * to the constant is dropped on write and comes back as the other value on read.
     */
    override fun serialize(encoder: Encoder, value: VoiceConfig) {
        // Every encode call below goes through this composite encoder, which is closed by
        // endStructure at the end.
        val output = encoder.beginStructure(descriptor)
        // Elements equal to their defaults are skipped unless the format asks for them.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.initialSilenceTimeout != 15000L) output.encodeLongElement(descriptor, 0, value.initialSilenceTimeout)
        // For example, a silenceInterval of 2000 is written only if shouldEncodeElementDefault
        // returns true, as with Json when encodeDefaults is enabled. A value of 2500 is always
        // written.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.silenceInterval != 2000L) output.encodeLongElement(descriptor, 1, value.silenceInterval)
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.aiTriggerDelay != 5000L) output.encodeLongElement(descriptor, 2, value.aiTriggerDelay)
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.keepFloatingPeriod != 5000L) output.encodeLongElement(descriptor, 3, value.keepFloatingPeriod)
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.aiProcessTimeout != 15000L) output.encodeLongElement(descriptor, 4, value.aiProcessTimeout)
        // Lists compare by content, so an empty list is skipped whatever List implementation holds
        // it. A list with even one entry is written through the shared element serializer.
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.engines != emptyList<String>()) output.encodeSerializableElement(descriptor, 5, VoiceConfig.childSerializers[5].value as KSerializer<List<String>>, value.engines)
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.asrIgnored != emptyList<String>()) output.encodeSerializableElement(descriptor, 6, VoiceConfig.childSerializers[6].value as KSerializer<List<String>>, value.asrIgnored)
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.maxTimePerSession != 15000L) output.encodeLongElement(descriptor, 7, value.maxTimePerSession)
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.maxTimePerDay != 600000L) output.encodeLongElement(descriptor, 8, value.maxTimePerDay)
        // Exact float comparison: 0.5f is skipped, while a value such as 0.50001f is written.
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.lpfRatio != 0.5f) output.encodeFloatElement(descriptor, 9, value.lpfRatio)
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.silenceThreshold != 70) output.encodeIntElement(descriptor, 10, value.silenceThreshold)
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.noiseMarginDb != 12.0) output.encodeDoubleElement(descriptor, 11, value.noiseMarginDb)
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.silenceEndMarginDb != 14.0) output.encodeDoubleElement(descriptor, 12, value.silenceEndMarginDb)
        if (output.shouldEncodeElementDefault(descriptor, 13) || value.speechOnsetConsecutiveChunks != 2) output.encodeIntElement(descriptor, 13, value.speechOnsetConsecutiveChunks)
        if (output.shouldEncodeElementDefault(descriptor, 14) || value.speechSustainRefreshConsecutiveChunks != 3) output.encodeIntElement(descriptor, 14, value.speechSustainRefreshConsecutiveChunks)
        // compareTo follows the total order of Double.compare, in which -0.0 differs from 0.0, so
        // a negative zero is written and keeps its sign.
        if (output.shouldEncodeElementDefault(descriptor, 15) || value.speechSustainRefreshSilenceLineOffsetDb.compareTo(0.0) != 0) output.encodeDoubleElement(descriptor, 15, value.speechSustainRefreshSilenceLineOffsetDb)
        if (output.shouldEncodeElementDefault(descriptor, 16) || value.noiseFloorSeedDb != -1.0) output.encodeDoubleElement(descriptor, 16, value.noiseFloorSeedDb)
        if (output.shouldEncodeElementDefault(descriptor, 17) || value.noiseFloorCalibrationMs != 100L) output.encodeLongElement(descriptor, 17, value.noiseFloorCalibrationMs)
        if (output.shouldEncodeElementDefault(descriptor, 18) || value.highNoiseFloorAdaptMinDb != 58.0) output.encodeDoubleElement(descriptor, 18, value.highNoiseFloorAdaptMinDb)
        if (output.shouldEncodeElementDefault(descriptor, 19) || value.highNoiseSpeechRefreshAboveFloorDb != 7.5) output.encodeDoubleElement(descriptor, 19, value.highNoiseSpeechRefreshAboveFloorDb)
        if (output.shouldEncodeElementDefault(descriptor, 20) || value.highNoiseResumeRawAboveFloorDb != 10.0) output.encodeDoubleElement(descriptor, 20, value.highNoiseResumeRawAboveFloorDb)
        if (output.shouldEncodeElementDefault(descriptor, 21) || value.waitSilentCount != 3) output.encodeIntElement(descriptor, 21, value.waitSilentCount)
        if (output.shouldEncodeElementDefault(descriptor, 22) || value.minTrunks != 10) output.encodeIntElement(descriptor, 22, value.minTrunks)
        if (output.shouldEncodeElementDefault(descriptor, 23) || value.audioFileCount != 3) output.encodeIntElement(descriptor, 23, value.audioFileCount)
        if (output.shouldEncodeElementDefault(descriptor, 24) || value.trimSilenceTail != -1L) output.encodeLongElement(descriptor, 24, value.trimSilenceTail)
        if (output.shouldEncodeElementDefault(descriptor, 25) || value.trimSilenceHead != -1L) output.encodeLongElement(descriptor, 25, value.trimSilenceHead)
        if (output.shouldEncodeElementDefault(descriptor, 26) || value.postSpeechTrimKeepMs != 0L) output.encodeLongElement(descriptor, 26, value.postSpeechTrimKeepMs)
        // Booleans use no comparison constant. Elements 27 and 30 are written only when true, so
        // false is the value they skip.
        if (output.shouldEncodeElementDefault(descriptor, 27) || value.useAzureSpeechRealtimeAsr) output.encodeBooleanElement(descriptor, 27, value.useAzureSpeechRealtimeAsr)
        if (output.shouldEncodeElementDefault(descriptor, 28) || value.azureSpeechRealtimeSendIntervalMs != 100L) output.encodeLongElement(descriptor, 28, value.azureSpeechRealtimeSendIntervalMs)
        // This check is negated: element 29 is written only when false, so true is the value it
        // skips. Element 33 follows the same rule.
        if (output.shouldEncodeElementDefault(descriptor, 29) || !value.azureSpeechRealtimeLogServerPaths) output.encodeBooleanElement(descriptor, 29, value.azureSpeechRealtimeLogServerPaths)
        if (output.shouldEncodeElementDefault(descriptor, 30) || value.useAzureVoiceLiveAsr) output.encodeBooleanElement(descriptor, 30, value.useAzureVoiceLiveAsr)
        if (output.shouldEncodeElementDefault(descriptor, 31) || value.azureVoiceLiveModel != "gpt-realtime") output.encodeStringElement(descriptor, 31, value.azureVoiceLiveModel)
        if (output.shouldEncodeElementDefault(descriptor, 32) || value.azureVoiceLiveApiVersion != "2025-10-01") output.encodeStringElement(descriptor, 32, value.azureVoiceLiveApiVersion)
        if (output.shouldEncodeElementDefault(descriptor, 33) || !value.azureVoiceLiveUseFoundryEndpoint) output.encodeBooleanElement(descriptor, 33, value.azureVoiceLiveUseFoundryEndpoint)
        if (output.shouldEncodeElementDefault(descriptor, 34) || value.azureVoiceLiveResourceName != "") output.encodeStringElement(descriptor, 34, value.azureVoiceLiveResourceName)
        // Element 35 is skipped at 0L, so a zero commit interval appears in output only when the
        // format forces defaults.
        if (output.shouldEncodeElementDefault(descriptor, 35) || value.voiceLivePeriodicCommitIntervalMs != 0L) output.encodeLongElement(descriptor, 35, value.voiceLivePeriodicCommitIntervalMs)
        // The number of elements written ranges from 0, when every value matches its constant and
        // defaults are not forced, up to all 36.
        output.endStructure(descriptor)
    }
}
