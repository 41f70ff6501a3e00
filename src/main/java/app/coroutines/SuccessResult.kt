/*
 * Holds a finished result, made of the parsed node, the content string, whether links were looked
 * up and the LinkLabelMap, and compares by value over all four.
 */
package app.coroutines

import sk.a_2

class SuccessResult(
    val node: a_2,
    val content: String,
    val linksLookedUp: Boolean,
    override val referenceLinkHandler: LinkLabelMap,
) : ReferenceResult {
    /**
     * Two results with the same node and content still differ if only linksLookedUp or the map
     * differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessResult) return false

        if (node != other.node) return false
        if (content != other.content) return false
        if (linksLookedUp != other.linksLookedUp) return false
        if (referenceLinkHandler != other.referenceLinkHandler) return false

        return true
    }

    /**
     * Folds in each field in the same order that equals compares them, as result = 31 * result +
     * next field's hash.
     */
    override fun hashCode(): Int {
        var result = node.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + linksLookedUp.hashCode()
        result = 31 * result + referenceLinkHandler.hashCode()
        return result
    }

    override fun toString(): String {
        return "Success(node=$node, content=$content, linksLookedUp=$linksLookedUp, referenceLinkHandler=$referenceLinkHandler)"
    }
}
