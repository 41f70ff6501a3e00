/*
 * Pairs an optional display name with an optional size; EMPTY has both set to null.
 */
package app.platformfile

public data class UriMetadata(
    val displayName: String?,
    val size: Long?,
) {
    public companion object {
        public val EMPTY: UriMetadata = UriMetadata(
            displayName = null,
            size = null,
        )
    }
}
