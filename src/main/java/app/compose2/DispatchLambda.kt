/*
 * Implements many unrelated two-argument callbacks with one Function2 class: kind picks a branch
 * of invoke, and payload carries the object that branch captured. The branches cover composable
 * content bodies, analytics and logging hooks, a coroutine-context consistency check, a
 * pending-change accumulator, text search helpers, a label comparator, device selection and
 * geometry helpers. Each branch casts payload and both arguments to the types it expects, so a
 * kind paired with the wrong payload fails with ClassCastException. Side-effect branches return
 * Unit and the rest return a computed value; any kind outside 0 to 28 takes the final branch.
 */
package app.compose2

import android.app.Activity
import android.app.Application
import android.app.RemoteAction
import android.graphics.RectF
import android.view.textclassifier.TextClassification
import app.analytics2.FirebaseTracker
import app.devicecontrol.DiscoveredDevice
import app.devicecontrol.LogMessage
import app.devicecontrol.ServiceDiscoveryManager
import app.items.NamedItem
import app.log.Logger
import app.settings.model2.SelectorOption
import app.settings.model2.SettingComponent
import app.ui.AppRoot
import app.voice.CloudAsrEngine
import app.voice.LogMessageSupplier
import com.calrelix.sdk.asr.client.PhraseLog
import com.calrelix.viyo.MainActivity
import com.google.android.gms.internal.measurement.q6_2
import com.google.android.gms.internal.measurement.y0_2
import app.bootstrap.j1_2
import app.bootstrap.k1_2
import app.bootstrap.s1_2
import app.network2.h1_2
import app.network2.u0
import app.network2.y1_2
import io.ktor.http.URLBuilder
import io.ktor.http.URLParserKt
import java.text.Collator
import qi.m0_2
import app.textclassifier.o0_2
import app.gesture.a2_2
import app.gesture.z1_2
import w0.h3
import w0.x0_2
import z.o1_2
import z0.m1_2
import z0.w1_2

// One class for many small two-argument lambdas; kind selects the body.
class DispatchLambda(val kind: Int, val payload: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * The argument order differs from the primary constructor: the middle Int is discarded and
     * only kind and payload are kept.
     */
    constructor(payload: Any?, ignored: Int, kind: Int) : this(kind, payload)

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        return when (kind) {
            0 -> {
                // This is a composable body: the incoming Int flags are cast but not forwarded,
                // and the callee receives z0.q_2.J(1) instead. Kinds 1, 3, 18 and 27 follow the
                // same pattern.
                val content = payload as RouteContent
                val composer = arg1 as androidx.compose.runtime.Composer
                arg2 as Int
                t7.g_2.c(content, composer, z0.q_2.J(1))
                Unit
            }

            1 -> {
                val target = payload as o0_2
                val composer = arg1 as androidx.compose.runtime.Composer
                arg2 as Int
                u0.i(target, composer, z0.q_2.J(1))
                Unit
            }

            2 -> {
                val handler = payload as h1_2
                arg1 as h2.w_2
                // arg1 is only cast, and the handler receives the a field of the t1.b_2 argument.
                handler.e((arg2 as t1.b_2).a)
                Unit
            }

            3 -> {
                val target = payload as y1_2
                val composer = arg1 as androidx.compose.runtime.Composer
                arg2 as Int
                target.a(z0.q_2.J(1), composer)
                Unit
            }

            4 -> {
                val tracker = payload as FirebaseTracker
                val key = arg1 as String
                val value = arg2 as String
                // Throws NullPointerException if the tracker's analytics has not been set;
                // otherwise the key and value are wrapped in y0_2 and handed to client.b.
                val analytics = tracker.analytics!!
                val client = analytics.a
                client.b(y0_2(client, key, value))
                Unit
            }

            5 -> {
                val scope = payload as ei.c0_2
                val composer = arg1 as androidx.compose.runtime.Composer
                arg2 as Int
                hn.d_2.c(scope, composer, z0.q_2.J(1))
                Unit
            }

            6 -> {
                val ctx = payload as ii.t_2
                // Works as a fold step over context elements. index counts the elements that are
                // the same instance as the one stored under their key in ctx.o, and Int.MIN_VALUE
                // marks a mismatch. For example, a start of 0 with two matches gives 2, while any
                // mismatch leaves the result negative unless about 2^31 increments follow.
                var index = arg1 as Int
                val element = arg2 as me.f_2
                val key = element.key
                val foundElement = ctx.o.get(key)
                // For the element keyed by j1_2.n, the walk must reach the job stored in ctx.o
                // before it meets a parent that is not a ji.q_2. For example, if ctx.o holds null
                // and element is not a ji.q_2, resolved becomes element rather than null, so the
                // check throws.
                if (key === j1_2.n) {
                    val job = foundElement as k1_2?
                    var parent: k1_2? = element as k1_2
                    var resolved: Any? = null
                    // Walk up through scope coroutines until the collecting job or a non-scope job is reached.
                    while (parent != null) {
                        if (parent === job || parent !is ji.q_2) {
                            resolved = parent
                            break
                        }
                        // A missing handle ends the walk with resolved set to null, which passes
                        // only when ctx.o holds no job for this key.
                        val handle = s1_2.o.get(parent) as ei.p_2?
                        parent = if (handle != null) handle.parent else null
                    }
                    if (resolved !== job) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + resolved + ", expected child of " + job + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // When both values are null the check passes, but the count is not advanced.
                    if (job != null) {
                        index++
                    }
                } else if (element !== foundElement) {
                    index = Int.MIN_VALUE
                } else {
                    index++
                }
                index
            }

            7 -> {
                val component = payload as SettingComponent
                val composer = arg1 as androidx.compose.runtime.Composer
                // With changed equal to 2 the first argument is false, while 0, 1 or 3 make it
                // true; the same guard opens kinds 9, 14, 15 and 21.
                val changed = arg2 as Int
                // Content is emitted only when composer.P accepts the low bits of changed;
                // otherwise composer.inserting is called and the body is not run.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    t7.g_2.f("未知控制器类型: " + component.type, null, 0, 0, composer, 0, 14)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Returns whatever URLParserKt.a returns; the element type of the list is not checked
            // here.
            8 -> URLParserKt.a(payload as URLBuilder, arg1 as String, arg2 as List<*>)

            9 -> {
                val content = payload as h3?
                val composer = arg1 as androidx.compose.runtime.Composer
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Null and non-null content use different group keys, so the composer treats
                    // the two branches as separate groups and does not reuse one branch's slots
                    // for the other.
                    if (content == null) {
                        composer.startReplaceGroup(-1377621630)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1377621629)
                        w0.n_2.i(content, null, null, composer, 0)
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            10 -> {
                val observer = payload as l1.s_2
                val changed = arg1 as Set<*>
                arg2 as l1.f_2
                // Accumulates changed sets into observer.b with compare-and-set. A null value is
                // replaced by the set, a Set is combined with it through gb.a_2.N, and a List is
                // combined through N0 with gb.a_2.M(changed); any other value is reported and
                // thrown.
                val pending = observer.b
                while (true) {
                    val old = pending.get()
                    val updated: Collection<*>
                    if (old == null) {
                        updated = changed
                    } else if (old is Set<*>) {
                        updated = gb.a_2.N(arrayOf(old, changed))
                    } else {
                        if (old !is List<*>) {
                            z0.r_2.b("Unexpected notification")
                            throw q6_2(0)
                        }
                        updated = je.q_2.N0(old, gb.a_2.M(changed))
                    }
                    // The inner loop retries only while observer.b still holds old, which covers a
                    // compareAndSet that failed without any change. Once another thread swaps in a
                    // new value, the outer loop reads that value and rebuilds.
                    do {
                        if (pending.compareAndSet(old, updated)) {
                            // After a successful swap, observer.a is invoked with a new callback
                            // object, but only when observer.c() returns true.
                            if (observer.c()) {
                                observer.a.invoke(io.ktor.client.engine.okhttp.b_2(18, observer))
                            }
                            return Unit
                        }
                    } while (pending.get() === old)
                }
            }

            11 -> {
                val item = payload as k0.d_2
                val composer = arg1 as androidx.compose.runtime.Composer
                arg2 as Int
                // Kinds 11, 12 and 13 each open and close an empty replace group around a plain
                // property read and return that value. The distinct keys keep the three groups
                // apart.
                composer.startReplaceGroup(666084174)
                val text = item.b
                composer.endReplaceGroup()
                text
            }

            12 -> {
                val classification = payload as TextClassification
                val composer = arg1 as androidx.compose.runtime.Composer
                arg2 as Int
                composer.startReplaceGroup(950061013)
                val label = classification.label.toString()
                composer.endReplaceGroup()
                label
            }

            13 -> {
                val action = payload as RemoteAction
                val composer = arg1 as androidx.compose.runtime.Composer
                arg2 as Int
                composer.startReplaceGroup(-1376593684)
                val title = action.title.toString()
                composer.endReplaceGroup()
                title
            }

            14 -> {
                val icon = payload as a2.g_2
                val composer = arg1 as androidx.compose.runtime.Composer
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    x0_2.a(icon, null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            15 -> {
                val item = payload as NamedItem
                val composer = arg1 as androidx.compose.runtime.Composer
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val icon = ef.i0_2.s()
                    // The description includes the item name, so an item named Notes gives "Delete
                    // Notes" and each delete icon is described on its own.
                    val description = "Delete " + item.name
                    val tint = u1.q_2.e
                    x0_2.a(icon, description, o1_2.j(n1.o_2.b, 24), tint, composer, 3456, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            16 -> {
                val manager = payload as ServiceDiscoveryManager
                val device = arg1 as DiscoveredDevice?
                val selected = arg2 as Boolean
                // A null device is ignored. Devices are keyed as host-port, so host a and port 80
                // give "a-80"; two devices with the same host and port share one entry, and
                // selecting again overwrites it.
                if (device != null) {
                    val id = "${device.host}-${device.port}"
                    if (selected) {
                        manager.selectedDevices.put(id, device)
                    } else {
                        manager.selectedDevices.remove(id)
                    }
                }
                Unit
            }

            17 -> {
                val collator = payload as Collator
                val first = arg1 as SelectorOption
                val second = arg2 as SelectorOption
                // Collator ordering follows locale rules rather than raw char codes and returns a
                // negative, zero or positive Int, so this branch can serve as a comparator for
                // sorting options by label.
                collator.compare(first.label, second.label)
            }

            18 -> {
                val target = payload as r.f0_2
                val composer = arg1 as androidx.compose.runtime.Composer
                arg2 as Int
                target.a(z0.q_2.J(1), composer)
                Unit
            }

            19 -> {
                val ref = payload as kotlin.jvm.internal.a0_2
                val change = arg1 as h2.w_2
                val offset = arg2 as t1.b_2
                // change.a() is called before the offset's a value is saved into ref.n.
                change.a()
                ref.n = offset.a
                Unit
            }

            20 -> {
                val registry = payload as si.r_2
                val value = arg2 as Boolean
                for (listener in registry.b as Set<m0_2>) {
                    // A missing or non-true entry counts as false. Each listener's b receives true
                    // when the new value differs from the stored one, so stored true with value
                    // false gives true.
                    val current = listener.a.a.get(arg1) == true
                    listener.a.b(arg1, value != current)
                }
                Unit
            }

            21 -> {
                val activity: Activity = payload as MainActivity
                val composer = arg1 as androidx.compose.runtime.Composer
                val changed = arg2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The application, not the activity, is passed into the root content.
                    val application: Application = activity.application
                    AppRoot.Content(application, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            22 -> {
                val node = payload as a2_2
                val x = arg1 as Float
                val y = arg2 as Float
                // The coordinates are captured in a z1_2 passed to ei.f0_2.B, and true is returned
                // whatever that call does.
                ei.f0_2.B(node.y0(), null, null, z1_2(node, x, y, null, 0), 3)
                true
            }

            23 -> {
                val engine = payload as CloudAsrEngine
                val path = arg1 as String
                val text = arg2 as String?
                val config = engine.config
                val logger = engine.logger
                // Nothing is logged when logging is disabled. Known paths pick a fixed message and
                // speech.phrase is dropped; any other path falls through to a debug PhraseLog that
                // carries the path and the possibly null text.
                if (config.loggingEnabled) {
                    when (path) {
                        "turn.start" -> {
                            Logger.debug(logger, LogMessageSupplier(12))
                            return Unit
                        }
                        "turn.end" -> {
                            Logger.info(logger, LogMessage(text, 12))
                            return Unit
                        }
                        "speech.hypothesis" -> {
                            Logger.debug(logger, LogMessage(text, 13))
                            return Unit
                        }
                        "speech.phrase" -> return Unit
                    }
                    Logger.debug(logger, PhraseLog(path, 10, text))
                }
                Unit
            }

            24 -> {
                val delimiters = payload as CharArray
                val text = arg1 as CharSequence
                val start = arg2 as Int
                val index = xh.l_2.X0(text, delimiters, start, false)
                // Each match is one character long, so the result is (index, 1); a negative index
                // means no delimiter was found, and null is returned.
                if (index >= 0) Pair(index, 1) else null
            }

            25 -> {
                val strings = payload as List<String>
                val text = arg1 as CharSequence
                val start = arg2 as Int
                var found: Pair<Int, String>? = null
                // A single string goes straight to W0 with start as given. Otherwise a start below
                // 0 is clamped to 0, and each position up to text.length is tried in turn.
                if (strings.size == 1) {
                    val string = je.q_2.U0(strings) as String
                    val index = xh.l_2.W0(text, string, start, false, 4)
                    found = if (index >= 0) Pair(index, string) else null
                } else {
                    var index = if (start >= 0) start else 0
                    val indices: IntProgression = IntRange(index, text.length)
                    val step = indices.step
                    val last = indices.last
                    // String and other CharSequence inputs differ only in the matcher used: A0 for
                    // a String and h1 otherwise.
                    if (text is String) {
                        if (step > 0 && index <= last || step < 0 && last <= index) {
                            while (true) {
                                var matched: String? = null
                                // Candidates are tried in list order and the first match wins. For
                                // ["ab", "abc"] at a position holding "abc", the result has length
                                // 2, not 3.
                                for (candidate in strings) {
                                    if (xh.s_2.A0(0, index, candidate.length, candidate, text, false)) {
                                        matched = candidate
                                        break
                                    }
                                }
                                if (matched != null) {
                                    found = Pair(index, matched)
                                    break
                                }
                                if (index == last) {
                                    break
                                }
                                index += step
                            }
                        }
                    } else if (step > 0 && index <= last || step < 0 && last <= index) {
                        while (true) {
                            var matched: String? = null
                            for (candidate in strings) {
                                if (xh.l_2.h1(candidate, 0, text, index, candidate.length, false)) {
                                    matched = candidate
                                    break
                                }
                            }
                            if (matched != null) {
                                found = Pair(index, matched)
                                break
                            }
                            if (index == last) {
                                break
                            }
                            index += step
                        }
                    }
                }
                // Returns (index, matched length), or null when nothing matched, which includes
                // the case where strings is empty.
                if (found != null) Pair(found.first, found.second.length) else null
            }

            26 -> {
                val mode = payload as wb.h_2
                val rect = arg1 as RectF
                val other = arg2 as RectF
                val first = u1.w_2.E(rect)
                val second = u1.w_2.E(other)
                // A mode.n of 1 uses first.g(second), and any other value computes
                // second.a(first.b()); the result of the chosen call is returned.
                when (mode.n) {
                    1 -> first.g(second)
                    else -> second.a(first.b())
                }
            }

            27 -> {
                val target = payload as n1.r_2
                val composer = arg1 as androidx.compose.runtime.Composer
                arg2 as Int
                z.p_2.a(target, composer, z0.q_2.J(1))
                Unit
            }

            28 -> {
                val alignment = payload as n1.j_2
                val size = arg1 as k3.l_2
                val direction = arg2 as k3.m_2
                // The size's a value and the layout direction are passed to the alignment with 0L
                // as the other size, and the result is wrapped in k3.j_2.
                val position = alignment.a(0L, size.a, direction)
                k3.j_2(position)
            }

            else -> {
                // Every kind outside 0 to 28, including negative ones, lands here. arg2 is checked
                // against three types independently, so one value may trigger several actions.
                val dispatcher = payload as gd.k_2
                arg1 as Int
                if (arg2 is z0.h_2) {
                    var nodes = dispatcher.h as o.i0_2?
                    if (nodes == null) {
                        nodes = o.i0_2()
                        dispatcher.h = nodes
                    }
                    nodes.j(arg2)
                    (dispatcher.f as b1.d_2).b(arg2)
                }
                if (arg2 is w1_2) {
                    dispatcher.e(arg2)
                }
                if (arg2 is m1_2) {
                    arg2.changed()
                }
                Unit
            }
        }
    }
}
