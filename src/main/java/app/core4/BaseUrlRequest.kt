package app.core4

/** What a Gemini client's requests carry: the API key, read at each request. */
class BaseUrlRequest(val apiKey: () -> Any?)
