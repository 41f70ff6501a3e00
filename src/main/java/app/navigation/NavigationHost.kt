/*
 * Wraps a Context with a navigation controller store and drives navigation through it.
 * Construction registers two navigators and a lazy callback. The navigate methods then either
 * resolve typed routes against the graph or pass string routes straight through, and popBackStack
 * removes the current destination.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import app.callbacks.AppLambda
import app.context.ContextCallback
import app.handlers.HostHandler
import app.lambda.NavControllerStore
import app.routing.routeHash
import app.routing.routeOf
import app.sequence.chainFrom
import app.serialization.serializerOf
import app.util.createLazy

class NavigationHost(
    val context: Context,
) {

    var handled: Boolean = false
    val navigator = NavControllerStore(this, HostCallback(this, 0))
    val preferences = ContextCallback(context, 1)

    // First Activity found while walking the context chain
    val activity: Activity? = chainFrom(context, AppLambda(17)).firstOrNull { it is Activity } as Activity?
    val callbacks = HostHandler(2, this)
    val enabled: Boolean = true


    init {
        navigator.navigators.add(ConfigEntry(navigator.navigators))
        navigator.navigators.add(ConnectionStatus(context))
        createLazy(HostCallback(this, 1))
    }

    fun navigateToTypedRoute(route: Any) {
        // Look up the destination registered for the route's serializer
        val destination = NavControllerStore.findDestination(
            routeHash(serializerOf(route::class)),
            navigator.requireGraph(),
            null,
            true,
        )
        // requireNotNull throws IllegalArgumentException with this message when no destination in
        // the graph matches the hash of the route class's serializer.
        requireNotNull(destination) {
            "Destination with route " + route::class.p() + " cannot be found in navigation graph " +
                navigator.graph
        }
        // Maps each argument name to its declared type for routeOf.
        val argumentTypes = destination.arguments().mapValues { it.value.type }
        navigator.navigate(routeOf(route, argumentTypes), null)
    }

    fun navigateToRoute(route: String) {
        navigator.navigate(route, null)
    }

    fun popBackStack() {
        // This guard keeps an empty back stack from reaching the !! on currentDestination.
        if (navigator.backStack.isNotEmpty()) {
            val destination = navigator.currentDestination()
            if (navigator.popBackStack(destination!!.key.id, true, false)) {
                // Listeners are notified only when the pop reports success.
                navigator.notifyDestinationChanged()
            }
        }
    }
}
