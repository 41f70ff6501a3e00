/*
 * Mutable holder for stream settings: input and output paths and formats, frame size, bitrate,
 * codecs, frame rate, GOP size, audio and video toggles, and HLS options, with numbers defaulting
 * to zero.
 */
package com.calrelix.sdk.cast

data class StreamParams(
    var input_path: String? = null,
    var output_path: String? = null,
    var output_format: String? = null,
    var input_format: String? = null,
    var width: Int = 0,
    var height: Int = 0,
    var bitrate: Int = 0,
    var codec_name: String? = null,
    var audio_codec_name: String? = null,
    var framerate: Int = 0,
    var gop_size: Int = 0,
    var enable_video: Boolean = false,
    var enable_audio: Boolean = false,
    var hls_time: Int = 0,
    var hls_list_size: Int = 0,
    var hls_flags: String? = null
)
