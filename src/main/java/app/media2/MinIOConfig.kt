/*
 * Holds endpoint, credentials and bucket; region and path-style addressing have defaults.
 */
package app.media2

internal data class MinIOConfig(
    val endpoint:     String,
    val accessKey:    String,
    val secretKey:    String,
    val bucket:       String,
    val region:       String  = "us-east-1",
    val usePathStyle: Boolean = true,
)
