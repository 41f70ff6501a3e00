package app.io

import io.ktor.client.HttpClient

/** The HTTP client that the UPnP control shares with the fetch of the renderers' descriptions. */
class HttpAdapter(val client: HttpClient)
