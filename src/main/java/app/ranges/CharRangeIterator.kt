/*
 * Yields chars from first to last, moving by step upward or downward; a span pointing against the
 * step yields nothing.
 */
package app.ranges

class CharRangeIterator(first: Char, private val last: Char, private val step: Int) : Iterator<Char> {
    private var hasNext: Boolean = if (step > 0) first.code <= last.code else first.code >= last.code
    /**
     * On an empty span next starts at last with hasNext false, so a call to next() throws at once.
     */
    private var next: Int = if (hasNext) first.code else last.code
    override fun hasNext(): Boolean = hasNext
    override fun next(): Char {
        val next = next
        if (next == last.code) {
            if (hasNext) hasNext = false
            else throw NoSuchElementException()
        } else this.next += step
        return next.toChar()
    }
}
