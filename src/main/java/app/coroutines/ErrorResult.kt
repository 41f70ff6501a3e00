/*
 * Carries a failure as a ReferenceResult together with the LinkLabelMap it belongs to, and
 * compares by value over both fields.
 */
package app.coroutines

class ErrorResult(
    val result: Throwable,
    override val referenceLinkHandler: LinkLabelMap,
) : ReferenceResult {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResult) return false

        if (result != other.result) return false
        if (referenceLinkHandler != other.referenceLinkHandler) return false

        return true
    }

    /**
     * Combines the two field hashes as 31 * first + second, so instances that are equal under
     * equals also hash alike.
     */
    override fun hashCode(): Int {
        var result = this.result.hashCode()
        result = 31 * result + referenceLinkHandler.hashCode()
        return result
    }

    override fun toString(): String {
        return "Error(result=$result, referenceLinkHandler=$referenceLinkHandler)"
    }
}
