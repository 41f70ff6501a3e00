/*
 * Runs one of several short coroutine bodies chosen by kind, keeping what each body needs in
 * first, second and third. invoke(receiver, continuation) calls create to build a fresh instance
 * of the same kind and at once runs its invokeSuspend with Unit. In kinds 1, 2, 3 and 5 the copy
 * stores the receiver in first, while kinds 0, 4 and 6 copy first from this instance. The bodies
 * complete dialog transitions, update a CounterMap, notify a preference callback, launch two input
 * jobs, register a drawable animation callback, read SSDP multicast packets into a producer
 * channel, or add a lifecycle observer.
 */
package app.compose2

import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.enums.CounterMap
import app.gif.AnimationCallbackAdapter
import app.keys.CounterKeys
import app.listeners.LifecycleListener
import app.navigation.NavBackStackEntry
import app.network2.ArrayEncoder
import app.observers.ObserverAdapter
import app.prefs.PreferenceDelegate
import app.core4.TaggedHolder
import xml.codec.single.ResultUtils
import app.runtime.State
import app.snapshots.StateList
import app.textinput.InputHandler
import app.textinput.InputJob
import java.net.DatagramPacket
import java.net.MulticastSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import upnp.discovery.SsdpDiscoverer
import kotlin.coroutines.Continuation

/**
 * first is a var because create assigns the receiver to it after construction for some kinds. The
 * arity 2 given to SuspendLambda matches the two-argument invoke.
 */
class DialogCoroutine(
    var first: Any?,
    val second: Any?,
    val third: Any?,
    completion: Continuation<Unit>?,
    val kind: Int,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    /**
     * Leaves first null; create fills it in afterwards when the kind takes a receiver.
     */
    constructor(second: Any?, third: Any?, completion: Continuation<Unit>?, kind: Int) : this(
        null,
        second,
        third,
        completion,
        kind
    )

    /**
     * Each branch casts to the types its body uses. Kind 2 leaves third uncast because the body
     * hands it on as an arbitrary value.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (kind) {
            0 -> DialogCoroutine(first as State, second as DialogNavigator, third as StateList, completion as Continuation<Unit>?, 0)
            1 -> DialogCoroutine(second as String, third as String, completion as Continuation<Unit>?, 1).also { it.first = value }
            2 -> DialogCoroutine(second as PreferenceDelegate, third, completion as Continuation<Unit>?, 2).also { it.first = value }
            3 -> DialogCoroutine(second as ArrayEncoder, third as InputHandler, completion as Continuation<Unit>?, 3).also { it.first = value }
            4 -> DialogCoroutine(first as Drawable, second as () -> Unit, third as () -> Unit, completion as Continuation<Unit>?, 4)
            5 -> DialogCoroutine(second as SsdpDiscoverer, third as ProducerScope<*>, completion as Continuation<Unit>?, 5).also { it.first = value }
            else -> DialogCoroutine(first as TaggedHolder, second as LifecycleOwner, third as LifecycleListener, completion as Continuation<Unit>?, 6)
        }

    /**
     * Kinds 3 and 5 return whatever invokeSuspend returns: the second Job for kind 3, and Unit or
     * the close result for kind 5. The other kinds discard that result and return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            0 -> {
                (create(p1 as CoroutineScope, p2 as Continuation<*>) as DialogCoroutine).invokeSuspend(Unit)
                Unit
            }
            // Kinds 1 and 2 expect a CounterMap as the receiver instead of a CoroutineScope.
            1, 2 -> {
                (create(p1 as CounterMap, p2 as Continuation<*>) as DialogCoroutine).invokeSuspend(Unit)
                Unit
            }
            3, 5 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as DialogCoroutine).invokeSuspend(Unit)
            else -> {
                (create(p1 as CoroutineScope, p2 as Continuation<*>) as DialogCoroutine).invokeSuspend(Unit)
                Unit
            }
        }

    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> { // completes transitions of entries that are neither on the stack nor shown
                // A failed resume result is rethrown before any work starts; every branch does
                // this first.
                ResultUtils.throwOnFailure(result)
                val holder = first as State
                val dialogNavigator = second as DialogNavigator
                val entries = third as StateList
                // An entry is kept if it is still listed as transitioning or still present in the
                // StateList, and only the others are marked complete. The transition list is read
                // again for each entry.
                for (entry in holder.value as Set<NavBackStackEntry>) {
                    if ((dialogNavigator.state().transitionsInProgress.value as List<*>).contains(entry)) continue
                    if (entries.contains(entry)) continue
                    dialogNavigator.state().markTransitionComplete(entry)
                }
                return Unit
            }

            1 -> { // stores the value under the parsed key
                val map = first as CounterMap
                ResultUtils.throwOnFailure(result)
                // The string in second is parsed into the key passed to increment, with the string
                // in third as the label.
                val keyEnum = CounterKeys.parse(second as String)
                val label = third as String
                map.increment(keyEnum, label)
                return Unit
            }

            2 -> { // passes the map, key and value to the preference callback
                val map = first as CounterMap
                ResultUtils.throwOnFailure(result)
                val pref = second as PreferenceDelegate
                // onChange receives the map, the delegate's own key and third, unchanged.
                pref.onChange.invoke(map, pref.key, third)
                return Unit
            }

            3 -> { // launches two undispatched jobs, returning the second
                ResultUtils.throwOnFailure(result)
                val scope = first as CoroutineScope
                // With UNDISPATCHED, each launch runs its job in the current thread until the
                // job's first suspension before returning, so the first job starts before the
                // second.
                val start = CoroutineStart.UNDISPATCHED
                val encoder = second as ArrayEncoder
                val handler = third as InputHandler
                // The two InputJob instances share the encoder and handler and differ only in
                // their final argument.
                scope.launch(start = start, block = InputJob(encoder, handler, null, 1) as suspend CoroutineScope.() -> Unit)
                return scope.launch(start = start, block = InputJob(encoder, handler, null, 2) as suspend CoroutineScope.() -> Unit)
            }

            4 -> { // registers the animation callback
                ResultUtils.throwOnFailure(result)
                (first as AnimatedImageDrawable).registerAnimationCallback(AnimationCallbackAdapter(second as () -> Unit, third as () -> Unit))
                return Unit
            }

            5 -> { // listens for SSDP multicast packets until the scope is cancelled
                val channel = third as ProducerScope<Any?>
                val discoverer = second as SsdpDiscoverer
                val scope = first as CoroutineScope
                ResultUtils.throwOnFailure(result)
                try {
                    discoverer.acquireLock()
                    val group = discoverer.group
                    // The socket binds port 1900 and is stored on the discoverer before joining
                    // the group, so the finally block can leave and close it.
                    val multicastSocket = MulticastSocket(1900)
                    discoverer.socket = multicastSocket
                    multicastSocket.joinGroup(group)
                    // A timeout of 0 makes receive wait without limit, so isActive is checked once
                    // per received packet.
                    multicastSocket.soTimeout = 0
                    discoverer.socket = multicastSocket
                    // One 4096-byte buffer and one packet are reused for every receive.
                    // packet.length limits decoding to the latest datagram, and longer datagrams
                    // are cut to the buffer size.
                    val data = ByteArray(4096)
                    val packet = DatagramPacket(data, data.size)
                    while (scope.isActive) {
                        discoverer.socket?.receive(packet)
                        val str = String(packet.data, 0, packet.length, Charsets.UTF_8)
                        val event = SsdpDiscoverer.parseResponse(discoverer, str)
                        // Responses that parseResponse turns into null are dropped; trySend never
                        // suspends the loop.
                        if (event != null) {
                            channel.channel.trySend(event)
                        }
                    }
                } catch (e: Exception) {
                    // The exception becomes the channel's close cause, and the finally block runs
                    // before this return completes.
                    return channel.channel.close(e)
                } finally {
                    // The lock is released last, after the group is left, the socket is closed and
                    // the field is cleared.
                    try {
                        discoverer.socket?.leaveGroup(discoverer.group)
                    } catch (e: Exception) {
                        // Closing the socket and releasing the lock still proceed.
                    }
                    discoverer.socket?.close()
                    discoverer.socket = null
                    discoverer.releaseLock()
                }
                return Unit
            }

            else -> { // AttachLifecycleObserver
                ResultUtils.throwOnFailure(result)

                val entry = first as TaggedHolder
                val lifecycleOwner = second as LifecycleOwner
                val listener = third as LifecycleListener

                // The adapter wraps the entry and the listener and is added to the owner's
                // lifecycle.
                val observer = ObserverAdapter(entry, listener)
                lifecycleOwner.lifecycle.addObserver(observer)
                return Unit
            }
        }
    }
}
