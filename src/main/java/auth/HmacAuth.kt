package auth

/** The A1 HMAC keys, as the metrics sender names them. */
typealias HmacAuth = A1HmacAuth
