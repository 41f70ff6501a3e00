/*
 * Marks a ReferenceResult that is still in progress and holds only its LinkLabelMap, so two
 * loading results are equal exactly when their maps are equal.
 */
package app.coroutines

class LoadingResult(override val referenceLinkHandler: LinkLabelMap) : ReferenceResult {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadingResult) return false

        if (referenceLinkHandler != other.referenceLinkHandler) return false

        return true
    }

    /**
     * The hash is just the map's hash, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        var result = referenceLinkHandler.hashCode()
        return result
    }

    override fun toString(): String {
        return "Loading(referenceLinkHandler=$referenceLinkHandler)"
    }
}
