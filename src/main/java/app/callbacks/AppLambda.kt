/*
 * Bundles many unrelated one-argument callbacks into one Function1. The index fixed at
 * construction selects a branch of invoke, which casts the argument to the type that branch
 * expects and returns its result. Branches cover byte formatting, HTTP and JSON setup, animation
 * transforms, navigation lookups, view-model creation and mapping a cursor row. Nothing but the
 * index is kept between calls, and an argument of the wrong type fails with ClassCastException at
 * the cast.
 */
package app.callbacks

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.createSavedStateHandle
import app.animation.AnimatedContentScope
import app.animation.ContentTransforms
import app.animation.EnterExit
import app.animation.ModifierSupport
import app.animation.spec.tween
import app.api.ActionDef
import app.api.DragState
import app.compose.Placeable
import app.compose2.ComposeStoreOwner
import app.connection.ConnectionStatus
import app.db2.CursorReader
import app.device.DeviceTypeUtils
import app.dispatch4.AggregatedMetrics
import app.firebase.installations.PluginExceptions
import app.navigation.NavBackStackEntry
import app.navigation.NavDestination
import app.navigation.NavGraph
import app.navigation.RangeBuilder
import app.navigation.ViewModelInitializer
import app.serialization.PolymorphicDescriptorHolder
import app.serialization.json.JsonBuilder
import app.serialization.lookup.DataConverter
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.append
import io.ktor.http.auth.a
import io.ktor.serialization.kotlinx.json.json
import kotlin.reflect.KClass
import androidx.compose.ui.Modifier
import numeric.DpadCodeDefinitionsCompanion
import numeric.LogTags
import viewmodel.creation.CreationExtras

// Several small callbacks in one class; caseIndex selects which one runs.
class AppLambda(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * Both arguments are discarded, so this instance always runs case 6.
     */
    constructor(ignoredIndex: Int, o: ActionDef) : this(6)

    /**
     * Any index outside 0–28, negatives included, reaches the else branch, which maps one cursor
     * row to AggregatedMetrics. It reads columns 1 and 2 as Strings, 16 as a nullable String and
     * all others up to 17 as Longs; a null in any column read with !! throws NullPointerException.
     */
    override fun invoke(o: Any?): Any? =
        when (caseIndex) {
            // %02x on a Byte formats its unsigned value, so -1 gives "ff" and 10 gives "0a".
            0 -> (o as Byte).let { byte ->
                String.format("%02x", byte)
            }
            1 -> (o as HeadersBuilder).let { builder ->
                builder.append("Content-Type", ContentType.Application.Json)
            }
            2 -> o.let {
                (it as Modifier).let { modifier ->
                    ModifierSupport.wrap(modifier)
                }
            }
            // Combines an enter and an exit transform, each built with tween(500); the scope
            // itself is not read.
            3 -> o.let {
                (it as AnimatedContentScope<*>).let { scope ->
                    EnterExit.combine(
                        ContentTransforms.enter(tween(500), 2),
                        ContentTransforms.exit(tween(500), 2)
                    )
                }
            }
            // Returns null for any Int; the cast only rejects other types.
            4 -> o.let {
                (it as Int).let { null }
            }
            // Entries may be any Number and are truncated, so [3.7, 2L] gives DragState(3, 2); a
            // list shorter than two throws IndexOutOfBoundsException.
            5 -> o.let {
                (it as List<*>).let { list ->
                    DragState(
                        (list[0] as Number).toInt(),
                        (list[1] as Number).toInt()
                    )
                }
            }
            // Cases 6 and 7 only check the argument's type and return Unit.
            6 -> o.let {
                (it as Placeable).let { Unit }
            }
            7 -> o.let {
                (it as HttpClientConfig<*>).let { Unit }
            }
            // The argument must pass both casts, to LogTags and to DpadCodeDefinitionsCompanion,
            // before groups is read.
            8 -> o.let {
                (it as LogTags).let { oArr ->
                    (oArr as DpadCodeDefinitionsCompanion).let { dpadCodeDefinitions ->
                        dpadCodeDefinitions.groups.let { jsonBuilder ->
                            when {
                                // Entry 5 is read only when size() exceeds 5, and the first
                                // element of its value is returned as a string.
                                jsonBuilder.size() > 5 && jsonBuilder.get(5) != null ->
                                    jsonBuilder.get(5)!!.value[0].toString()
                                // Otherwise entry 4 decides: if present, value() is returned
                                // unchanged; if absent, its first character is swapped for '&', so
                                // "#ab" becomes "&ab". An empty value() makes substring(1) throw.
                                jsonBuilder.get(4) != null ->
                                    dpadCodeDefinitions.value()
                                else ->
                                    "&" + dpadCodeDefinitions.value().substring(1)
                            }
                        }
                    }
                }
            }
            // Prefers a registered serializer. Failing that, a polymorphic class gets a
            // PolymorphicDescriptorHolder, and any other class yields null.
            9 -> (o as KClass<*>).let { kClass ->
                DataConverter.serializerOrNull(kClass)
                    ?: if (PluginExceptions.isPolymorphic(kClass)) PolymorphicDescriptorHolder(kClass) else null
            }
            // Same lookup as case 9, but a found result is passed through
            // DeviceTypeUtils.nullable; null stays null.
            10 -> (o as KClass<*>).let { kClass ->
                (
                        DataConverter.serializerOrNull(kClass)
                            ?: if (PluginExceptions.isPolymorphic(kClass)) PolymorphicDescriptorHolder(kClass) else null
                        )?.let { it1 ->
                        DeviceTypeUtils.nullable(it1)
                    }
            }
            // Turns on lenient parsing; case 14 does the same.
            11 -> (o as JsonBuilder).let { jsonBuilder ->
                jsonBuilder.isLenient = true
            }
            // Installs WebSockets and ContentNegotiation with ktor's default JSON settings on the
            // client being configured.
            12 -> (o as HttpClientConfig<*>).let { http ->
                http.install(WebSockets)
                http.install(ContentNegotiation) { json() }
            }
            13 -> o.let {
                (it as ContentNegotiationConfig).let { json ->
                    json.json()
                }
            }
            14 -> (o as JsonBuilder).let { jsonBuilder ->
                jsonBuilder.isLenient = true
            }
            // Unlike case 5, these are strict casts, so a Double or Long entry throws
            // ClassCastException; the trailing lambda returns the original list.
            15 -> (o as List<*>).let { list ->
                ConnectionStatus(
                    list[0] as Int,
                    list[1] as Float
                ) { list }
            }
            // Unwraps one ContextWrapper layer, or returns null for any other Context; case 17 is
            // identical.
            16 -> (o as Context).let { context ->
                if (context is ContextWrapper) context.baseContext else null
            }
            17 -> (o as Context).let { context ->
                if (context is ContextWrapper) context.baseContext else null
            }
            18 -> (o as CreationExtras).let { creationExtras ->
                ViewModelInitializer()
            }
            19 -> (o as NavDestination).let { it ->
                    it.parent
            }
            // For a NavGraph, looks up the node whose id is its graph's startDestId; any other
            // destination gives null.
            20 -> (o as NavDestination).let { any ->
                if (any is NavGraph) {
                    any.graph.let { graph -> graph.findNode(graph.startDestId) }
                } else {
                    null
                }
            }
            21 -> (o as RangeBuilder).let { dateStartRangeBuilder ->
                dateStartRangeBuilder.hasStart = true
            }
            22 -> a(o as LogTags)
            // Each call builds a new SavedStateHandle from the extras and a new owner around it.
            23 -> (o as CreationExtras).let { creationExtras ->
                ComposeStoreOwner(creationExtras.createSavedStateHandle())
            }
            // Cases 24 and 26 return the same enter transform with tween(700), and 25 and 27 the
            // matching exit; unlike case 3, each is used uncombined.
            24 -> o.let {
                (it as AnimatedContentScope<*>).let { scope ->
                    ContentTransforms.enter(tween(700), 2)
                }
            }
            25 -> o.let {
                (it as AnimatedContentScope<*>).let { scope ->
                    ContentTransforms.exit(tween(700), 2)
                }
            }

            26 -> o.let {
                (it as AnimatedContentScope<*>).let { scope ->
                    ContentTransforms.enter(tween(700), 2)
                }
            }
            27 -> o.let {
                (it as AnimatedContentScope<*>).let { scope ->
                    ContentTransforms.exit(tween(700), 2)
                }
            }
            28 -> o.let {
                (it as NavBackStackEntry).let { backStack ->
                    backStack.destination
                }
            }
            else -> {
                (o as CursorReader).let { cursor ->
                    AggregatedMetrics(
                        cursor.readLong(0)!!,
                        cursor.readString(1)!!,
                        cursor.readString(2)!!,
                        cursor.readLong(3)!!,
                        cursor.readLong(4)!!,
                        cursor.readLong(5)!!,
                        cursor.readLong(6)!!,
                        cursor.readLong(7)!!,
                        cursor.readLong(8)!!,
                        cursor.readLong(9)!!,
                        cursor.readLong(10)!!,
                        cursor.readLong(11)!!,
                        cursor.readLong(12)!!,
                        cursor.readLong(13)!!,
                        cursor.readLong(14)!!,
                        cursor.readLong(15)!!,
                        cursor.readString(16),
                        cursor.readLong(17)!!,
                    )
                }
            }
        }
}
