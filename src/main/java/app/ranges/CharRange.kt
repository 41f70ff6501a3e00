/*
 * Inclusive char range in which any range whose start is past its end is empty and equals every
 * other empty range.
 */
package app.ranges

class CharRange(start: Char, endInclusive: Char) : CharRangeBase(start, endInclusive) {
    override fun equals(other :Any?) :Boolean = other is CharRange && (start > endInclusive && other.start > other.endInclusive || start == other.start && endInclusive == other.endInclusive)
    override fun hashCode() :Int {
        // Empty ranges share -1 so that hashing agrees with equals; 'a'..'b' hashes to 31*97+98 =
        // 3105.
        return if (start > endInclusive) -1
        else 31 * start.code + endInclusive.code
    }
    override fun toString() :String {
        return "$start..$endInclusive"
    }

    companion object {
        val EMPTY = CharRange('\u0001', '\u0000')
    }
}
