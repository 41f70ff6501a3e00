package decimal

/** The powers of ten that an Int holds, 10^0 to 10^9, by exponent. */
internal val DecimalPowers = intArrayOf(1, 10, 100, 1_000, 10_000, 100_000, 1_000_000, 10_000_000, 100_000_000, 1_000_000_000)
