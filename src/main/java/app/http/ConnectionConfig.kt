package app.http

/** Where the client connects; a [UrlConnectionConfig] gives every request its base URL. */
interface ConnectionConfig
