package app.request

/** Where a chat-completion client sends its requests: the API key and the base URL, read as the client is made. */
class ClientConfig(val apiKey: () -> Any?, val baseUrl: () -> Any?)
