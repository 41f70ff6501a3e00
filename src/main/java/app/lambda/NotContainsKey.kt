/*
 * Tests a string key and returns true when the arguments' key set does not contain it. Both `kind`
 * branches behave the same.
 */
package app.lambda

import app.navigation.KeyedArguments

class NotContainsKey(
    val arguments: KeyedArguments,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        val key = input as String
        return when (kind) {
            0 -> {
                !arguments.keys().contains(key)
            }
            else -> {
                !arguments.keys().contains(key)
            }
        }
    }
}
