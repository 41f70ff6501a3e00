/*
 * Describes one focus section by name, with optional named neighbors in four directions, a nested
 * subsection, a timestamp and an optional rule. The equals, hashCode and toString overrides cover
 * every property in declaration order.
 */
package app.focus2

data class NeighborSections(
    val self: String,
    val start: String? = null,
    val end: String? = null,
    val up: String? = null,
    val down: String? = null,
    val subSection: NeighborSections? = null,
    val timestamp: Long,
    val defaultRule: FocusRule? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NeighborSections) return false
        // Because timestamp is compared, two otherwise identical sections built at different times
        // are unequal.
        return self == other.self &&
            start == other.start &&
            end == other.end &&
            up == other.up &&
            down == other.down &&
            subSection == other.subSection &&
            timestamp == other.timestamp &&
            defaultRule == other.defaultRule
    }

    override fun hashCode(): Int {
        var result = self.hashCode()
        // Null properties contribute 0, and each step multiplies the running hash by 31 before
        // adding the next property.
        result = 31 * result + (start?.hashCode() ?: 0)
        result = 31 * result + (end?.hashCode() ?: 0)
        result = 31 * result + (up?.hashCode() ?: 0)
        result = 31 * result + (down?.hashCode() ?: 0)
        result = 31 * result + (subSection?.hashCode() ?: 0)
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + (defaultRule?.hashCode() ?: 0)
        return result
    }

    override fun toString() =
        "NeighborSections(self=$self, start=$start, end=$end, up=$up, down=$down, subSection=$subSection, timestamp=$timestamp, defaultRule=$defaultRule)"
}
