/*
 * Serves as a value key for a step that carries two integers and a lifecycle registry, and turns
 * into an IntPairStepState built from the same three values. Equality and hashing both depend on
 * all three fields.
 */
package app.routing

import steps.IntPairStepState

class IntPairKey(
    val first: Int,
    val second: Int,
    val target: LifecycleRegistry,
) : ActionStep {

    override fun toState(state: StateConverter): StepState =
        IntPairStepState(first, second, target)

    override fun hashCode(): Int {
        // The fields are combined in a different order than equals compares them, but equal keys
        // still get equal hashes because the same three values feed both.
        var result = first
        result = 31 * result + target.hashCode()
        result = 31 * result + second
        return result
    }

    override fun equals(other: Any?): Boolean {
        // Only another IntPairKey can be equal, and only when first, second and target all match.
        if (other !is IntPairKey) return false
        if (other.first != this@IntPairKey.first) return false
        if (other.second != this@IntPairKey.second) return false
        if (other.target != this@IntPairKey.target) return false
        return true
    }
}
