package app.serialization

import kotlinx.serialization.json.Json

/** The JSON that a Gemini client writes its requests in and reads the answers with. */
class ContentSerializer {
    val json = Json { ignoreUnknownKeys = true }
}
