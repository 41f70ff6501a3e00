package text

/** A string builder's closing outline that R8 shared between toString methods. */
object LocaleSets {
    @JvmStatic
    fun closeWith(builder: StringBuilder, value: Int, last: Char): String = builder.append(value).append(last).toString()
}
