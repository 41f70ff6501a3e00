/*
 * Tests a Destination and returns true when the store's `stateById` map has no entry for its
 * header id. Both `kind` branches run the same check.
 */
package app.lambda

import app.navigation.Destination

class NotContainsDestination(
    val store: NavControllerStore,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        val destination = input as Destination
        return when (kind) {
            0 -> {
                !store.stateById.containsKey(destination.header.id)
            }
            else -> {
                !store.stateById.containsKey(destination.header.id)
            }
        }
    }
}
