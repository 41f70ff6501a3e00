/*
 * Bundles an access key, secret and device id; toString also prints an always-empty
 * extensibleField.
 */
package auth

data class A1HmacAuth(val accessKey: String, val accessSecret: String, val deviceId: String) {

    override fun toString(): String =
        "A1HmacAuth(accessKey=$accessKey, accessSecret=$accessSecret, deviceId=$deviceId, extensibleField=)"
}
