/*
 * Fixed-point decimal stored as an integer numerator plus a count of fractional digits. Values are
 * compared and printed by rescaling through DecimalPowers.
 */
package decimal

import kotlin.math.abs

class DecimalFraction(val numerator: Int, val digits: Int): Comparable<DecimalFraction> {
    init {
        require(digits >= 0) { "Digits must be non-negative, but was $digits" }
    }

    fun valueAtDigits(digits: Int): Int = when {
        digits == this.digits -> numerator
        digits > this.digits -> DecimalPowers[digits - this.digits] * numerator
        else -> numerator / DecimalPowers[this.digits - digits]
    }

    /**
     * Both sides are scaled up to the larger digit count before comparing, so 12 with 1 digit
     * equals 120 with 2 digits.
     */
    override fun compareTo(other: DecimalFraction): Int {
        val sharedDigits = maxOf(digits, other.digits)
        return valueAtDigits(sharedDigits).compareTo(other.valueAtDigits(sharedDigits))
    }

    override fun equals(other: Any?): Boolean =
        other is DecimalFraction && this.compareTo(other) == 0

    /**
     * Equal values can have different numerators, so hashing is refused rather than risk unequal
     * hashes for equal values.
     */
    override fun hashCode(): Int {
        throw UnsupportedOperationException("DecimalFraction is not supposed to be used as a hash key")
    }

    override fun toString(): String {
        val pow = DecimalPowers[digits]
        val sign = if (numerator < 0) "-" else ""
        return "$sign${abs(numerator.toLong() / pow)}.${(pow + abs(numerator % pow)).toString().removePrefix("1")}"
    }
}
