/*
 * Value key that pairs an owner object with a long key; equals and hashCode both use the two
 * fields, so two infos match only when owner and key are both equal.
 */
package app.backnav

class PredictiveBackHandlerInfo(
    val compositeKey: Long,
    val owner: Any,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PredictiveBackHandlerInfo) {
            return false
        }
        if (owner != other.owner) {
            return false
        }
        return compositeKey == other.compositeKey
    }

    override fun hashCode(): Int = owner.hashCode() * 31 + compositeKey.hashCode()

    override fun toString(): String = "PredictiveBackHandlerInfo(owner=$owner, compositeKey=$compositeKey)"
}
