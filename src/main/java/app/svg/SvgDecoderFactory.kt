/*
 * Creates an SvgDecoder for a source when its MIME type or its leading bytes identify it as SVG,
 * and returns null otherwise.
 */
package app.svg

import app.image.DecoderFactory
import app.image.Decoder
import fetch.SourceResult
import request.WorkSpec

class SvgDecoderFactory() : DecoderFactory {
    val policy: SvgPolicy = SvgPolicy.DEFAULT
    val decodeOptions: Function1<Any?, Any?> = SvgDecoder.DEFAULT_CONFIG
    val useCache =true
    val strictMode =true
    override fun createDecoder(source: SourceResult, options: WorkSpec): Decoder? {
        // A declared image/svg+xml MIME type skips content sniffing entirely.
        val isMimeTypeSvg = source.mimeType == "image/svg+xml"
        if (!isMimeTypeSvg) {
            val bufferedSource = source.handle.getBufferedSource()
            // The source must start with SVG_HEADER and also contain SVG_TAG somewhere. Failing
            // either check declines the source.
            if (!bufferedSource.rangeEquals(0, SVG_HEADER) || bufferedSource.indexOf(SVG_TAG) == -1L) {
                return null
            }
        }
        return SvgDecoder(source.handle, options, policy, decodeOptions, useCache, strictMode)
    }

}
