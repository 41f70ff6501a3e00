package network

import numeric.IdValue
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import stream.DpadCodeDefinitionsCompanion

/** OkHttp's request, response, response builder and headers, under the names that R8 gave them. */
interface AiResponse
interface Response
interface ScrollController
interface CursorAnchor

/** OkHttp's event listener; each callback keeps its default. */
interface CallListener

/** OkHttp's response body: its length, its media type and its source. */
abstract class ResponseBody {
    abstract fun contentLength(): Long
    abstract fun contentType(): ApiEndpointResolver?
    abstract fun source(): DpadCodeDefinitionsCompanion
}

/** OkHttp's media type, as the served one parses it. */
class ApiEndpointResolver(val mediaType: MediaType) {
    companion object : IdValue
}

/** The media type's parser: a malformed type throws IllegalArgumentException. */
object ResolverParser {
    @JvmStatic
    fun parse(text: String) = ApiEndpointResolver(text.toMediaType())
}
