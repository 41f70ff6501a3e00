package com.calrelix.sdk.cast

/**
 * gopSize is not derived from framerate or hlsTime; changing either leaves gopSize at 60, so keep
 * them in step by hand.
 */
data class FileStreamingConfig(
	var format: String? = "hls",
	var width: Int = 1280,
	var height: Int = 720,
	var bitrate: Int = 2_000_000, // 2 Mbps
	var codecName: String? = null, // e.g., "libx264", "hevc_mediacodec", "h264_mediacodec"
	var audioCodecName: String? = null, // e.g., "aac", "libmp3lame"
	var framerate: Int = 30, // Default framerate
	var gopSize: Int = 60, // I-frame interval (e.g., 2s * 30fps = 60 frames)

	// HLS specific options (can be empty if format is not HLS or defaults are desired)
	var hlsTime: Int = 2, // Target duration of each HLS segment in seconds
	var hlsListSize: Int = 0, // Number of segments in the playlist (0 for VOD/no limit)
	var hlsFlags: String? = "single_file" // like "independent_segments+append_list"

)
