/*
 * Bundles the optional key actions for a focus section, one per direction or button.
 * KeyEventHandler calls the one that matches a key press. SectionFocusLambda builds a merged rule
 * in which each action set in a section's own rule wins over the manager's base rule.
 */
package app.focus2

class FocusRule(
    val onUp: (() -> Unit)? = null,
    val onDown: (() -> Unit)? = null,
    val onStart: (() -> Unit)? = null,
    val onEnd: (() -> Unit)? = null,
    val onEnter: (() -> Unit)? = null,
    val onBack: (() -> Unit)? = null,
    val onMenu: (() -> Unit)? = null,
    val onDoubleClickBack: (() -> Unit)? = null
) {

    override fun toString(): String {
        return "FocusRule(onUp=$onUp, onDown=$onDown, onStart=$onStart, onEnd=$onEnd, " +
            "onEnter=$onEnter, onBack=$onBack, onMenu=$onMenu, " +
            "onDoubleClickBack=$onDoubleClickBack)"
    }

    /**
     * A null action hashes as 0, and the running total is multiplied by 31 before each next field
     * is added, so the order of the fields matters.
     */
    override fun hashCode(): Int {
        return ((((((((onUp?.hashCode() ?: 0) * 31 +
            (onDown?.hashCode() ?: 0)) * 31 +
            (onStart?.hashCode() ?: 0)) * 31 +
            (onEnd?.hashCode() ?: 0)) * 31 +
            (onEnter?.hashCode() ?: 0)) * 31 +
            (onBack?.hashCode() ?: 0)) * 31 +
            (onMenu?.hashCode() ?: 0)) * 31) +
            (onDoubleClickBack?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FocusRule) {
            return false
        }
        // Actions compare by their own equals, so two distinct lambda instances make two rules
        // unequal even when the lambdas do the same thing.
        if (onUp != other.onUp ||
            onDown != other.onDown ||
            onStart != other.onStart ||
            onEnd != other.onEnd ||
            onEnter != other.onEnter ||
            onBack != other.onBack ||
            onMenu != other.onMenu ||
            onDoubleClickBack != other.onDoubleClickBack
        ) {
            return false
        }
        return true
    }
}
