package com.calrelix.sdk.cast

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.FileOutputStream

class StreamingEngineImpl {
    /**
     * Returns the path to use and a descriptor the caller must close. For a descriptor with fd 57
     * the path is "/proc/self/fd/57". Other inputs, or a null descriptor, come back unchanged with
     * null.
     */
    private fun convertContentUri(uri: String): Pair<String, ParcelFileDescriptor?> {
        if (uri.startsWith("content://")) {
            val context = AppContext.get
            val parsedUri = Uri.parse(uri)
            val descriptor = context.contentResolver.openFileDescriptor(parsedUri, "r")
            if (descriptor != null)
                return Pair("/proc/self/fd/${descriptor.fd}", descriptor)
        }
        return Pair(uri, null)
    }

    val supportedVideoEncoders: List<String>
        get() {
            val encoders = getAvailableEncoders()
            // The native side returns a comma-separated string. The empty check avoids the
            // single-element [""] that splitting an empty string would yield.
            return if (encoders.isEmpty()) emptyList()
            else encoders.split(",")
        }

    fun scaleImage(input: String, output: String, outputConfig: ImageScaleConfig): Int {
        val (resolvedPath, descriptor) = convertContentUri(input)
        try {
            val result = doScale(resolvedPath, output, outputConfig, descriptor)
            // The pixels were already rotated by doScale, so the orientation tag is reset to
            // normal to stop viewers rotating the image again. EXIF write errors are swallowed and
            // still return 0.
            if (result == 0) {
                try {
                    val exif = ExifInterface(output)
                    exif.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL.toString())
                    exif.saveAttributes()
                } catch (_: Exception) { }
            }
            return result
        } finally {
            descriptor?.close()
        }
    }

    private fun doScale(
        inputPath: String,
        outputPath: String,
        outputConfig: ImageScaleConfig,
        descriptor: ParcelFileDescriptor?,
    ): Int {
        // For descriptor paths, EXIF is read from the open descriptor. With no descriptor, exif is
        // null and the orientation falls back to normal.
        val exif = if (inputPath.startsWith("/proc/self/fd/")) {
            descriptor?.fileDescriptor?.let { ExifInterface(it) }
        } else {
            ExifInterface(inputPath)
        }
        val orientation = exif?.getAttributeInt(
            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
        ) ?: ExifInterface.ORIENTATION_NORMAL

        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(inputPath, opts)
        var srcWidth = opts.outWidth
        var srcHeight = opts.outHeight

        // These orientations display the image turned a quarter turn, so width and height swap.
        // For example, 4000x3000 with ROTATE_90 is treated as 3000x4000.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90 ||
            orientation == ExifInterface.ORIENTATION_ROTATE_270 ||
            orientation == ExifInterface.ORIENTATION_TRANSPOSE ||
            orientation == ExifInterface.ORIENTATION_TRANSVERSE) {
            val tmp = srcWidth
            srcWidth = srcHeight
            srcHeight = tmp
        }

        var dstWidth = outputConfig.width
        var dstHeight = outputConfig.height
        // One missing side is derived from the aspect ratio with integer division. With width 0,
        // height 800 and source 3000x4000, the width becomes 800*3000/4000 = 600. If both sides
        // are unset, the result is -8.
        if (dstWidth <= 0 && dstHeight > 0) dstWidth = dstHeight * srcWidth / srcHeight
        else if (dstHeight <= 0 && dstWidth > 0) dstHeight = dstWidth * srcHeight / srcWidth
        if (dstWidth <= 0 || dstHeight <= 0) return -8

        val matrix = Matrix()
        // Orientation transforms come first, so the scale below is posted after them and uses the
        // swapped dimensions.
        when (orientation) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.postScale(-1f, 1f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.postScale(1f, -1f)
            ExifInterface.ORIENTATION_TRANSPOSE -> { matrix.postRotate(90f); matrix.postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_TRANSVERSE -> { matrix.postRotate(270f); matrix.postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
        }

        // A failed full decode returns -1.
        val src = BitmapFactory.decodeFile(inputPath) ?: return -1
        // With raw 4000x3000 rotated to 3000x4000 and a 600x800 target, both factors are 0.2.
        matrix.postScale(dstWidth.toFloat() / srcWidth, dstHeight.toFloat() / srcHeight)
        val scaled = Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
        // createBitmap can return the source itself, so the source is recycled only when a new
        // bitmap was made.
        if (scaled != src) src.recycle()

        val compressFormat = when (outputConfig.format.lowercase()) {
            "png" -> Bitmap.CompressFormat.PNG
            "webp" -> Bitmap.CompressFormat.WEBP
            else -> Bitmap.CompressFormat.JPEG
        }
        // Inverts a 0-31 quality scale into a 0-100 compress quality; 80 when unset
        val quality = if (outputConfig.quality <= 0) 80
            else (100 - (outputConfig.quality.toDouble() / 31 * 100).toInt()).coerceIn(0, 100)
        // For example, quality 2 gives 2/31*100 = 6.45, truncated to 6, so compress quality is 94.
        // A write error returns -10, and the finally block recycles the scaled bitmap on every
        // path.
        try {
            FileOutputStream(outputPath).use { out -> scaled.compress(compressFormat, quality, out) }
        } catch (_: Exception) {
            return -10
        } finally {
            scaled.recycle()
        }
        return 0
    }

    fun startFileStreaming(input: String, output: String, outputConfig: FileStreamingConfig): Int {
        val resolved = convertContentUri(input)
        // The codec is fixed to h264_mediacodec, with audio and video enabled. The /proc path
        // works only while the descriptor is open, and it is closed after the native call returns.
        val status = startStreamFromFile(
            StreamParams(
                input_path = resolved.first,
                output_path = output,
                output_format = outputConfig.format,
                width = outputConfig.width,
                height = outputConfig.height,
                bitrate = outputConfig.bitrate,
                codec_name = "h264_mediacodec",
                framerate = outputConfig.framerate,
                gop_size = outputConfig.gopSize,
                enable_video = true,
                enable_audio = true,
                hls_time = outputConfig.hlsTime,
                hls_list_size = outputConfig.hlsListSize,
                hls_flags = outputConfig.hlsFlags,
            ),
        )
        resolved.second?.close()
        return status
    }

    /**
     * Uses fixed settings: android_grab input, flv output, 1280x720, 2,000,000 bitrate, 30 fps and
     * GOP 10. The input skips content URI conversion, and the native status is dropped.
     */
    fun startScreenStreaming(input: String, output: String) {
        startScreenStream(
            StreamParams(
                input_path = input,
                output_path = output,
                output_format = "flv",
                input_format = "android_grab",
                width = 1280,
                height = 720,
                bitrate = 2_000_000,
                codec_name = "h264_mediacodec",
                framerate = 30,
                gop_size = 10,
                enable_video = true,
                enable_audio = true,
            ),
        )
    }

    private external fun startStreamFromFile(params: StreamParams): Int
    private external fun startScreenStream(params: StreamParams): Int
    private external fun getAvailableEncoders(): String

    companion object {
        init {
            // The libav libraries load before "streaming". One UnsatisfiedLinkError stops the rest
            // of the list and is only printed, so later external calls would fail to link.
            try {
                System.loadLibrary("avcodec")
                System.loadLibrary("avdevice")
                System.loadLibrary("avfilter")
                System.loadLibrary("avformat")
                System.loadLibrary("avutil")
                System.loadLibrary("swresample")
                System.loadLibrary("swscale")
                System.loadLibrary("streaming")
            } catch (e: UnsatisfiedLinkError) {
                e.printStackTrace()
            }
        }
    }
}
