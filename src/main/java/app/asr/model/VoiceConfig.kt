/*
 * Holds the tuning values for a voice-capture and speech-recognition session as one serializable
 * value: silence and speech-detection thresholds, timeouts and session limits, audio trimming and
 * file counts, the engine list and ignored phrases, and the Azure realtime and Voice Live
 * settings. Every parameter has a default, so `VoiceConfig()` yields a complete configuration.
 */
package app.asr.model

import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, any field missing from the decoded input takes the default shown
 * here. `silenceInterval` and `useAzureSpeechRealtimeAsr` are `var` and can be changed after
 * construction. Because this is a data class, a change to either one also changes `equals` and
 * `hashCode`. `maxTimePerDay` defaults to 10 * 60 * 1000 = 600,000, which is forty times the
 * 15,000 default of `maxTimePerSession`.
 */
@Serializable
data class VoiceConfig(
    val initialSilenceTimeout: Long = 15000L,
    var silenceInterval: Long = 2000L,
    val aiTriggerDelay: Long = 5000L,
    val keepFloatingPeriod: Long = 5000L,
    val aiProcessTimeout: Long = 15000L,
    val engines: List<CommonOrchestratorType> = emptyList(),
    val asrIgnored: List<String> = emptyList(),
    val maxTimePerSession: Long = 15000L,
    val maxTimePerDay: Long = 10 * 60 * 1000L,
    // 平滑數字，數字越大變化越小
    val lpfRatio: Float = 0.5f,
    // 靜音判定的門檻
    val silenceThreshold: Int = 70,
    // 背景噪音之上此 dB 為開始收音門檻；較大可少錄背景人聲／風聲。
    val noiseMarginDb: Double = 12.0,
    // 靜音是否開始與是否延續門檻的差距
    val silenceEndMarginDb: Double = 14.0,
    val speechOnsetConsecutiveChunks: Int = 2,
    // 續錄刷新：須連續幾個 chunk 已整首已判為語音，且精煉序列至少一半為語音級別方刷新
    val speechSustainRefreshConsecutiveChunks: Int = 3,
    val speechSustainRefreshSilenceLineOffsetDb: Double = 0.0,
    val noiseFloorSeedDb: Double = -1.0,
    val noiseFloorCalibrationMs: Long = 100L,
    val highNoiseFloorAdaptMinDb: Double = 58.0,
    val highNoiseSpeechRefreshAboveFloorDb: Double = 7.5,
    val highNoiseResumeRawAboveFloorDb: Double = 10.0,
    val waitSilentCount: Int = 3, // 要求VAD判定沉寂的次數
    val minTrunks: Int = 10, // 最小語音片段數
    val audioFileCount: Int = 3, // 儲存音檔檔案數
    val trimSilenceTail: Long = -1L, // 後端移除語音尾部多長時間的靜音；值為 -1 時，表示不移除。
    val trimSilenceHead: Long = -1L, // 後端移除語音開頭多長時間的靜音；值為 -1 時，表示不移除。
    val postSpeechTrimKeepMs: Long = 0L,
    var useAzureSpeechRealtimeAsr: Boolean = false,
    val azureSpeechRealtimeSendIntervalMs: Long = 100L,
    val azureSpeechRealtimeLogServerPaths: Boolean = true,
    val useAzureVoiceLiveAsr: Boolean = false,
    val azureVoiceLiveModel: String = "gpt-realtime",
    /** GA 路徑固定 GA 日期字串；非 GA 則送往 `api-version` 查詢參數。 */
    val azureVoiceLiveApiVersion: String = "2025-10-01",
    /**
     * true=Foundry GA；
     * false=舊版 REST `api-version`。
     */
    val azureVoiceLiveUseFoundryEndpoint: Boolean = true,
    val azureVoiceLiveResourceName: String = "",
    /** > 0 時於串流中定期 `commit`；0 表示僅結束時 commit 一次。 */
    val voiceLivePeriodicCommitIntervalMs: Long = 0L
)
