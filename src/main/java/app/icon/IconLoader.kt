/*
 * Holds one callable class whose integer kind selects among seven behaviours: registering a
 * lifecycle observer, reading a view model's state, building log message strings, wrapping a
 * holder source, or, for any other kind, decoding an SVG. The SVG path parses the source and takes
 * an intrinsic size from the view box or the document box. It scales that size by density for
 * original-size requests and fits it into the requested and maximum sizes. It then forces the root
 * to fill 100%, applies optional CSS, and returns either a drawable or an ARGB bitmap rendering of
 * it.
 */
package app.icon

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import common.models.LaunchAppItem
import app.config3.BaseViewModel
import app.config3.ConfigManager
import app.css.CssParser
import app.decode.computeDstSize
import app.device.DevicePropertiesData
import app.events.BitmapWrapper
import app.events.getExtra
import app.geometry.PixelSize
import app.geometry.ScaleType
import app.geometry.Size
import app.holder.Holder
import app.holder.HolderSource
import app.image.ImageResult
import app.request.RequestDefaults
import app.svg.SvgDecoder
import app.svg.SvgDrawable
import app.svg.SvgKeys
import app.svg.SvgRect
import app.svgparse.LengthParser
import app.svgparse.TextScanner
import app.svgstyle.SvgRenderOptions
import app.version.CheckVersionResponse
import app.viewport.Viewport
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Deferred value whose result is chosen by [kind]; [value] is the captured argument.
 */
class LazyValueProvider(val kind: Int, val value: Any?) : () -> Any? {

    /**
     * Nothing is cached: each call recomputes its result, so kind 0 adds a new observer on every
     * call and the SVG branch opens the source again.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Each branch casts value to the type its kind expects and throws
                // ClassCastException on a mismatch.
                val host = value as LifecycleHost
                host.lifecycle.addObserver(LifecycleHostObserver(0, host))
                return Unit
            }
            1 -> return (value as BaseViewModel).currentState()
            2 -> {
                // The cast requires analyticsHolder to hold DevicePropertiesData; the text
                // combines its version name and build number.
                val properties = (value as ConfigManager).analyticsHolder.deviceProperties as DevicePropertiesData
                return "Nimbo version: ${properties.versionName}, ${properties.buildNumber}"
            }
            3 -> return "checkForNewVersion processing resultData: " + (value as CheckVersionResponse)
            4 -> {
                val source = value as HolderSource
                return Holder(source)
            }
            5 -> return "Loading app icon: ${(value as LaunchAppItem).packageName}"
            else -> {
                // Any kind other than 0 to 5 lands here and treats value as an SVG decoder.
                val decoder = value as SvgDecoder
                val imageSource = decoder.source
                val renderToBitmap = decoder.renderToBitmap
                val options = decoder.options
                val source = imageSource.source()
                val parser = decoder.parser
                var bounds: SvgRect? = null
                // use closes the source after parsing, even if parsing throws.
                val parsed = source.use { parser.parse(it) }
                val document = parsed.document
                // A document with no root element is rejected before any sizing.
                val root = document.root ?: throw IllegalArgumentException("SVG document is empty")
                val viewBox = root.viewBox
                // The view box, when present, becomes bounds; bounds then feeds the intrinsic size
                // and decides later whether a view box must be created.
                val viewBoxRect = if (viewBox == null) {
                    null
                } else {
                    RectF(viewBox.minX, viewBox.minY, viewBox.maxX(), viewBox.maxY())
                }
                if (viewBoxRect != null) {
                    bounds = SvgRect(viewBoxRect.left, viewBoxRect.top, viewBoxRect.right, viewBoxRect.bottom)
                }
                var svgWidth: Float
                var svgHeight: Float
                // Example: a view box from 0,0 to 24,24 with useViewBoundsAsIntrinsicSize gives an
                // intrinsic size of 24 by 24; otherwise the document box size is used.
                if (decoder.useViewBoundsAsIntrinsicSize && bounds != null) {
                    svgWidth = bounds.right - bounds.left
                    svgHeight = bounds.bottom - bounds.top
                } else {
                    if (document.root == null) {
                        throw IllegalArgumentException("SVG document is empty")
                    }
                    svgWidth = document.documentBox().width
                    if (document.root == null) {
                        throw IllegalArgumentException("SVG document is empty")
                    }
                    svgHeight = document.documentBox().height
                }
                val size = options.size
                val scale = options.scale
                // Only for Size.ORIGINAL are positive dimensions multiplied by the display
                // density, so 24 at density 2 becomes 48; zero or negative values stay unchanged.
                if (size == Size.ORIGINAL) {
                    val density = decoder.density(options.context)
                    if (svgWidth > 0f) {
                        svgWidth *= density
                    }
                    if (svgHeight > 0f) {
                        svgHeight *= density
                    }
                }
                // Non-positive dimensions fall back to 512 pixels when the target size is
                // computed.
                val width = if (svgWidth > 0f) svgWidth.roundToInt() else 512
                val height = if (svgHeight > 0f) svgHeight.roundToInt() else 512
                val maxSizeKey = RequestDefaults.MAX_SIZE
                // Width is packed in the high 32 bits, height in the low 32 bits.
                val dstSize = computeDstSize(width, height, options.size, scale, options.getExtra(maxSizeKey))
                var dstWidth = (dstSize shr 32).toInt()
                var dstHeight = (dstSize and 0xffffffffL).toInt()
                // Rescaling runs only when both intrinsic dimensions are positive; otherwise the
                // computed target size is used as it is.
                if (svgWidth > 0f && svgHeight > 0f) {
                    val maxSize = options.getExtra(maxSizeKey)
                    val widthPercent = dstWidth / svgWidth
                    val heightPercent = dstHeight / svgHeight
                    // FILL takes the larger ratio so the image covers the target, and FIT takes
                    // the smaller so it fits inside. For example, a 48x24 SVG in a 100x100 target
                    // gives ratios of about 2.08 and 4.17, so FIT yields 100x50 and FILL yields
                    // 200x100.
                    var multiplier = when (scale) {
                        ScaleType.FILL -> max(widthPercent, heightPercent)
                        ScaleType.FIT -> min(widthPercent, heightPercent)
                    }
                    // A pixel maximum caps the multiplier on each axis; for example, a maximum
                    // width of 64 on a 48-wide SVG limits it to about 1.33. Non-pixel maximums are
                    // ignored.
                    val maxWidth = maxSize.width
                    if (maxWidth is PixelSize) {
                        val limit = maxWidth.px / svgWidth
                        if (multiplier > limit) {
                            multiplier = limit
                        }
                    }
                    val maxHeight = maxSize.height
                    if (maxHeight is PixelSize) {
                        val limit = maxHeight.px / svgHeight
                        if (multiplier > limit) {
                            multiplier = limit
                        }
                    }
                    // toInt truncates, so a dimension can end up one pixel below the exact
                    // product.
                    dstWidth = (multiplier * svgWidth).toInt()
                    dstHeight = (multiplier * svgHeight).toInt()
                    // Without a view box, one matching the document box is added so the content
                    // scales to the new target size.
                    if (bounds == null) {
                        val viewBoxWidth = document.documentBox().width
                        val viewBoxHeight = document.documentBox().height
                        val sizedRoot = document.root ?: throw IllegalArgumentException("SVG document is empty")
                        sizedRoot.viewBox = Viewport(0f, 0f, viewBoxWidth, viewBoxHeight)
                    }
                }
                val widthRoot = document.root ?: throw IllegalArgumentException("SVG document is empty")
                // Setting width and height to 100% makes the root fill the drawable's bounds
                // rather than keep its declared size.
                widthRoot.width = LengthParser.parse("100%")
                val heightRoot = document.root ?: throw IllegalArgumentException("SVG document is empty")
                heightRoot.height = LengthParser.parse("100%")
                val css = options.getExtra(SvgKeys.CSS)
                // CSS from the request options is parsed and attached as new render options,
                // replacing any render options the parse produced.
                if (css != null) {
                    val renderOptions = SvgRenderOptions(22)
                    val cssParser = CssParser(2)
                    val scanner = TextScanner(css)
                    scanner.skipWhitespace()
                    renderOptions.css = cssParser.parse(scanner)
                    parsed.renderOptions = renderOptions
                }
                val drawable = SvgDrawable(document, parsed.renderOptions, dstWidth, dstHeight)
                val image = if (renderToBitmap) {
                    // In bitmap mode the drawable is drawn once into a new ARGB_8888 bitmap of the
                    // target size; otherwise the drawable itself is returned.
                    val bitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888)
                    drawable.draw(Canvas(bitmap))
                    BitmapWrapper(bitmap)
                } else {
                    drawable
                }
                // The flag passed with the image records whether it was rendered to a bitmap.
                return ImageResult(image, renderToBitmap)
            }
        }
    }
}
