/*
 * An invoke function whose behaviour is chosen by the integer id fixed at construction. Most
 * branches cast the argument to the type they expect, so a wrong argument throws
 * ClassCastException. Some branches compute and return a value: a type filter, lookups by string,
 * navigation checks, cursor-movement commands, slider state and a text-processing activity query.
 * Others only change the argument, such as JsonBuilder flags, serializer registration or a hasEnd
 * flag, and then fall through to return Unit.
 */
package app.dispatch4

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.lifecycle.q0_2
import app.bootstrap.AiResponse
import app.lambda.SavedStateViewModel
import app.navigation.NavDestination
import app.navigation.RangeBuilder
import app.network2.RangeSliderState
import app.result.ComponentProvider
import app.textclassifier.TextSelectionNavigator
import common.models.AnalyticsEventBase
import common.models.ValueEntry
import editor.command.SetSelectionCommand
import gj.JsonBuilder
import gj.n_2
import gj.q_2
import app.network2.u0
import hj.o0_2
import app.gesture.g1_2
import v2.v_2
import v2.z_2
import viewmodel.creation.CreationExtras
import java.util.Arrays

/**
 * id picks the branch in invoke; any id outside 0 to 28, negatives included, takes the else branch
 * and needs a Context.
 */
class SwitchFunction(@JvmField val id: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        // Branches that return nothing fall out of this when to the final return Unit; the others
        // return directly.
        when (id) {
            // Calls the argument as a one-argument function with "AggregatedMetrics", drops its
            // result and returns Unit.
            0 -> {
                ((p0 as (Any?) -> Any?).invoke("AggregatedMetrics"))

            }

            1 -> {

                // Works as a type filter: an AiResponse is returned unchanged, and anything else,
                // null included, gives null.
                return run {
                    if (p0 is AiResponse) {
                        return p0
                    }
                    return null
                }

            }

            2 -> {
                (p0 as z_2).b(v_2.e, Unit)


            }

            3 -> {
                return run {
                    // The argument must be a String; it is handed to AnalyticsEventBase.codec and
                    // that result is returned.
                    return AnalyticsEventBase.codec.invoke(p0 as String)
                }

            }

            4 -> {
                // Linear scan that returns the first entry whose value equals the string, so
                // duplicates resolve to the earliest entry, and null when none match; with an
                // empty list the cast never runs and any argument gives null.
                return ValueEntry.all.firstOrNull { (it as ValueEntry).value == p0 as String } as? ValueEntry
            }

            5 -> {
                // The result of q0_2.b on the creation extras is passed to a new
                // SavedStateViewModel.
                return SavedStateViewModel(q0_2.b(p0 as CreationExtras))
            }

            6 -> {
                ((p0 as RangeBuilder).hasEnd = true)
            }

            7 -> {
                return run {
                    {

                        // Returns p only when its s.a equals o.a; a null p or a mismatch gives
                        // null.
                        val p = p0 as NavDestination
                        p.p?.takeIf { it.s.a == p.o.a }
                    }()
                }

            }

            8 -> {
                return run {
                    {
                        // Same check as branch 7, so ids 7 and 8 return the same result for the
                        // same destination.
                        val p = p0 as NavDestination
                        p.p?.takeIf { it.s.a == p.o.a }
                    }()
                }

            }

            9 -> return (p0 as NavDestination).o.a
            10 -> {
                (p0 as JsonBuilder).apply {
                    this.c = true
                    this.d = true
                    this.e = false
                    this.a = false
                }
            }

            11 -> {
                (p0 as JsonBuilder).apply {
                    this.c = true
                    this.a = false
                }
            }

            12 -> {
                (p0 as JsonBuilder).apply {
                    this.c = true
                    this.d = true
                    this.e = true
                }
            }

            13 -> {
                (p0 as dj.a_2).apply {
                    b(
                        "JsonPrimitive",
                        q_2(
                            ComponentProvider(25)
                        )
                    )
                    b(
                        "JsonNull",
                        q_2(
                            ComponentProvider(26)
                        )
                    )
                    b(
                        "JsonLiteral",
                        q_2(
                            ComponentProvider(27)
                        )
                    )
                    b(
                        "JsonObject",
                        q_2(
                            ComponentProvider(28)
                        )
                    )
                    b(
                        "JsonArray",
                        q_2(
                            ComponentProvider(29)
                        )
                    )
                }

            }

            14 -> {
                return run {
                    // Renders one entry as key:value; the key must be a String and is written by
                    // o0_2.a into this builder, and the value must be an n_2, appended through its
                    // string form.
                    val (k, v) = p0 as MutableMap.MutableEntry<*, *>
                    buildString {
                        o0_2.a(k as String, this)
                        append(':')
                        append(v as n_2)

                    }
                }

            }

            // Nothing to do for this input.
            15 -> {}

            // Nothing to do for this input.
            16 -> {}

            17 -> {
                val auxCommandV = p0 as TextSelectionNavigator
                val text = auxCommandV.g.o_3
                // The low 32 bits of f give the offset used as end, e.g. f = 0x0000000300000007
                // gives 7.
                val end = (auxCommandV.f and 0xffffffffL).toInt()
                // Offset of the code point (or emoji) before the cursor, -1 at the start of the text.
                val prevOff = if (end > 0) {
                    // When u0.t returns something, its b result for end - 1 is used unless it is
                    // negative; otherwise, and when u0.t returns null, the code steps back one
                    // code point.
                    val breaks = u0.t()
                    if (breaks == null) {
                        Character.offsetByCodePoints(text, end, -1)
                    } else {
                        val breakOff = breaks.b(text, end - 1)
                        if (breakOff < 0) Character.offsetByCodePoints(text, end, -1) else breakOff
                    }
                } else {
                    -1
                }
                if (prevOff == -1) return null
                // Distance back from end, e.g. end 7 and prevOff 5 gives 2, passed as the first
                // argument with 0 as the second.
                val off = (auxCommandV.f and 0xffffffffL).toInt() - prevOff
                return SetSelectionCommand(off, 0)
            }

            18 -> {
                val auxCommandV = p0 as TextSelectionNavigator
                val text = auxCommandV.g.o_3
                // u0.p is read as the next offset after end, or -1 for none; the command gets 0
                // first and the forward distance second, e.g. 9 - 7 = 2.
                val nextOff = u0.p((auxCommandV.f and 0xffffffffL).toInt(), text)
                if (nextOff == -1) return null
                val nextOff2 = nextOff - (auxCommandV.f and 0xffffffffL).toInt()
                return SetSelectionCommand(0, nextOff2)
            }

            19 -> {
                val auxCommandV = p0 as TextSelectionNavigator
                // Branches 19 to 22 share one shape: e and c give an earlier boundary sent as end
                // minus boundary in the first argument, while d and b give a later one sent as
                // boundary minus end in the second; a null boundary returns null.
                val prevBoundary = auxCommandV.e()
                    ?: return null
                val boundary = (auxCommandV.f and 0xffffffffL).toInt() - prevBoundary.toInt()
                return SetSelectionCommand(boundary, 0)
            }

            20 -> {
                val auxCommandV = p0 as TextSelectionNavigator
                val nextBoundary = auxCommandV.d()
                    ?: return null
                val boundary = nextBoundary.toInt() - (auxCommandV.f and 0xffffffffL).toInt()
                return SetSelectionCommand(0, boundary)
            }

            21 -> {
                val auxCommandV = p0 as TextSelectionNavigator
                val prevBoundary = auxCommandV.c() ?: return null
                val boundary = (auxCommandV.f and 0xffffffffL).toInt() - prevBoundary.toInt()
                return SetSelectionCommand(boundary, 0)
            }

            22 -> {
                val auxCommandV = p0 as TextSelectionNavigator
                val nextBoundary = auxCommandV.b() ?: return null
                val boundary = nextBoundary.toInt() - (auxCommandV.f and 0xffffffffL).toInt()
                return SetSelectionCommand(0, boundary)
            }

            23 -> {
                // Expects a list whose first item is a Float fraction and second a Boolean; a
                // shorter list fails when destructured, and a wrong item type fails when cast.
                val (offset, isVertical) = p0 as List<*>
                return RangeSliderState(
                    direction = if (isVertical as Boolean) g1_2.Vertical else g1_2.Horizontal,
                    initialFraction = (offset) as Float,
                )
            }

            24 -> {

                // Returns item alone unless its a is an m_2 whose b() has any of a, b, c or d set;
                // then a second y2.e carrying that text style is added after it.
                val item = p0 as y2.e

                val paragraph = item.a
                if (paragraph is y2.m_2) {
                    val decoration = paragraph.b()
                    if (decoration != null) {
                        if (decoration.a != null || decoration.b != null || decoration.c != null || decoration.d != null) {

                            val style = item.a
                            // When b().a is null, a default f0_2 is built in its place.
                            val textStyle =
                                (style as y2.m_2).b()?.a ?: y2.f0_2(
                                    0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                                    null, 65535
                                )
                            // The copy keeps item's b and c and swaps only the first field, so the
                            // two entries differ only in style.
                            val item2 = y2.e(textStyle, item.b, item.c)
                            return gb.a_2.b(arrayOf(item, item2))

                        }
                    }
                }
                return gb.a_2.b(arrayOf(item))
            }

            25 -> {
                (p0 as z_2).b(v_2.A, Unit)
            }

            26 -> {
                return run {
                    // Formats as "k : v"; object arrays are expanded, e.g. key ids with arrayOf(1,
                    // 2) gives "ids : [1, 2]", but primitive arrays such as IntArray are not
                    // Array<*> and use their plain toString.
                    val (k, v) = p0 as Map.Entry<*, *>
                    "$k : " + if (v is Array<*>) Arrays.toString(v) else v
                }

            }

            // The argument can never have the expected type.
            27 -> {
                throw ClassCastException()
            }

            // The argument can never have the expected type.
            28 -> {

                throw ClassCastException()
            }

            else -> {
                return run {

                    // Queries activities handling ACTION_PROCESS_TEXT for text/plain with flags 0
                    // and returns the filtered list.
                    val context = p0 as Context
                    context.packageManager
                        .queryIntentActivities(
                            Intent().setAction(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), 0
                        )
                        .filter {
                            // An activity in this app's own package passes even when not exported;
                            // any other must be exported and either declare no permission or have
                            // it granted to this app.
                            context.packageName == it.activityInfo.packageName || (it.activityInfo.exported && (it.activityInfo.permission == null || context.checkSelfPermission(
                                it.activityInfo.permission
                            ) == PackageManager.PERMISSION_GRANTED))
                        }

                }
            }
        }
        // Reached only by ids 0, 2, 6, 10 to 13, 15, 16 and 25, which do not return a value of
        // their own.
        return Unit
    }
}
