/*
 * Wraps the native engine with a cache. Each public call first runs LRU cleanup bounded by
 * cacheSize, then asks the cache manager for an output path and whether work is needed, calls the
 * engine only when it is, and returns that path.
 */
package com.calrelix.sdk.cast

import yi.b_2
import yi.d_2

/**
 * The default is 1024 * 1024 * 1024 = 1,073,741,824.
 */
class StreamingEngine(var cacheSize: Long = 1024L * 1024 * 1024) {
    private val engine = StreamingEngineImpl()
    private val cacheManager: StreamingCacheManager = StreamingCacheManager(
        b_2.a,
        d_2.a(getStreamingDirectory()),
    )


    val supportedVideoEncoders: List<String>
        get() = engine.supportedVideoEncoders

    fun scaleImage(input: String, outputConfig: ImageScaleConfig): String {
        cacheManager.performLruCleanup(cacheSize)
        val result = cacheManager.prepareImageSession(input, outputConfig)
        if (result.needsProcessing) {
            val code = engine.scaleImage(input, result.m3u8Path, outputConfig)
            // A negative engine code throws IllegalStateException. When no processing is needed,
            // the path from the cache manager is returned without touching the engine.
            check(code >= 0) { "Image scaling failed with code $code" }
        }
        return result.m3u8Path
    }

    fun startFileStreaming(input: String, outputConfig: FileStreamingConfig): String {
        cacheManager.performLruCleanup(cacheSize)
        val result = cacheManager.prepareVideoSession(input, outputConfig)
        if (result.needsProcessing) {
            val code = engine.startFileStreaming(input, result.m3u8Path, outputConfig)
            check(code >= 0) { "File streaming failed with code $code" }
        }
        return result.m3u8Path
    }

    /**
     * No cache session is prepared here, so the output string is passed through unchanged.
     */
    fun startScreenStreaming(input: String, output: String): String {
        cacheManager.performLruCleanup(cacheSize)
        engine.startScreenStreaming(input, output)
        return output
    }
}
