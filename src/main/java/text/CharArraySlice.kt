/*
 * CharSequence view onto part of a char array, made without copying it; subSequence returns
 * another view over the same array.
 */
package text

class CharArraySlice(val chars: CharArray, val offset: Int, override val length: Int) : CharSequence {
    override fun get(index: Int): Char {
        if (index < 0 || index >= length)
            throw IndexOutOfBoundsException(index.toString())
        return chars[offset + index]
    }

    /**
     * Indices are relative to this slice, so a slice at offset 5 asked for 2 until 4 views array
     * chars 7 and 8.
     */
    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
        return when {
            startIndex < 0 || startIndex > length -> throw IndexOutOfBoundsException("startIndex: $startIndex")
            endIndex < startIndex || endIndex > length -> throw IndexOutOfBoundsException("endIndex: $endIndex")
            else -> CharArraySlice(
                chars, offset + startIndex, endIndex - startIndex
            )
        }
    }

    override fun toString(): String {
        return String(chars, offset, length)
    }
}
