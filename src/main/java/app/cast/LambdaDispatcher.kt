/*
 * Acts as one callable that stands for many unrelated one-argument callbacks: the constructor's
 * priority picks a branch inside invoke, and key and group hold the two captured values that the
 * branch casts to the types it expects. Branches range from launching coroutines and registering
 * back handlers to resolving fonts through a locked two-part typeface cache, adding request
 * headers, placing measured items, rebinding a lifecycle observer, restyling link ranges and
 * clipping a layer to a text range. No call order is needed between instances, but each branch
 * requires key, group and arg to have exactly the types it casts to. A mismatch throws
 * ClassCastException at the first cast that fails.
 */
package app.cast

import app.coroutines.ContinuationBody
import android.content.Context
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.Typeface
import androidx.lifecycle.LifecycleOwner
import app.compose.f1_2
import com.calrelix.sdk.asr.client.SpeechRecognitionSession
import app.bootstrap.s1_2
import app.network2.a1_2
import app.network2.e1_2
import app.network2.u0
import app.network2.x1_2
import app.network2.y0_2
import app.network2.y1_2
import input.InputModel
import io.ktor.client.engine.cio.Endpoint
import io.ktor.client.plugins.auth.providers.BearerAuthProvider
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HeaderValueParam
import io.ktor.http.HeadersBuilder
import io.ktor.http.Parameters
import io.ktor.http.auth.HeaderValueEncoding
import io.ktor.http.auth.HttpAuthHeader
import io.ktor.network.sockets.CIOReaderKt
import io.ktor.network.sockets.InetSocketAddress
import io.ktor.network.sockets.SocketAddress
import io.ktor.network.tls.TLSClientHandshake
import io.ktor.network.tls.TLSConfigBuilder
import io.ktor.server.http.PushKt
import io.ktor.server.response.ResponsePushBuilder
import io.ktor.utils.io.ByteWriteChannel
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import l2.g1_2
import l2.h1_2
import common.models.Banner
import z0.c1_2
import z0.q2
import z0.t0
import z0.z0_2

/** One-argument callback whose body is chosen by [priority]; [key] and [group] are its captured values. */
class LambdaDispatcher(
    val priority: Int,
    val key: Any?,
    val group: Any?
) : xe.k_2 {

    /**
     * Always selects branch 0x11, with range as key and interactionHolder as group; the scope
     * argument is not stored.
     */
    constructor(scope: y1_2, range: y2.e, interactionHolder: h0.z0_2) : this(17, range, interactionHolder)

    /**
     * Returns Unit for side-effect branches and the computed value for the others; branches that
     * never read arg accept any value for it.
     */
    override operator fun invoke(arg: Any?): Any? {
        when (priority) {
            0 -> {
                val coroutineScope = key as ei.c0_2
                val castViewModel = group as CastViewModel
                val banner = arg as Banner
                // Starts ContinuationBody for the banner in the captured scope and returns right
                // away; the launch's result is dropped, so the caller never waits for the work to
                // finish.
                ei.f0_2.B(coroutineScope, null, null, ContinuationBody(castViewModel, banner, null, 3), 3)
                return Unit
            }
            1 -> {
                val taskRunnable = key as d.b_2
                val backNavController = group as c.c_2
                val tasks2 = taskRunnable.a
                // When taskRunnable.a is set, it is used directly; otherwise taskRunnable.b must
                // be present, or an IllegalStateException is thrown.
                if (tasks2 != null) {
                    b5.e.m(tasks2, backNavController.b)
                } else {
                    val navHostState = taskRunnable.b ?: throw IllegalStateException("Unreachable")
                    val handler2 = backNavController.a
                    val removeAction = b.s_2(null, handler2)
                    val handler = b.r_2(handler2, removeAction)
                    // The handler is added to handler2.a before it is passed on, so it is already
                    // registered when b5.e.m receives it.
                    handler2.a.add(handler)
                    b5.e.m(navHostState.b().c, handler)
                }
                return c.i(0, taskRunnable, backNavController)
            }
            2 -> {
                val rectNode = key as c0.e
                val node = group as c0.f_2
                val unit = Unit
                // Both references are cleared after use, so a second invocation finds nulls, skips
                // both calls and only returns Unit.
                val rectCollector = rectNode.B
                rectCollector?.b()
                rectNode.B = null
                val job: s1_2? = node.c
                job?.C(unit)
                node.c = null
                return unit
            }
            3 -> {
                val vector = key as f1_2
                val obj = group
                vector.p.i(obj)
                return c.i(1, vector, obj)
            }
            4 -> {
                val key2 = key as k1.e
                val group2 = group as k1.b_2
                val map = arg as Map<*, *>
                // Builds a new f1_2 from the captured pair and the map argument on each call;
                // nothing is cached.
                return f1_2(key2, map, group2)
            }
            5 -> {
                val resolver = key as c3.l_2
                val textLayoutInput = group as c3.c0_2
                val onAsyncCompletion = arg as xe.k_2
                val density = resolver.d
                val fontLoader = resolver.a
                val set = resolver.f
                val fontFamily = textLayoutInput.a
                var result: Any?
                if (fontFamily !is c3.n_2) {
                    result = null
                } else {
                    var fonts: List<*> = fontFamily.q
                    val fontWeight = textLayoutInput.b
                    val fontStyle = textLayoutInput.c
                    // First pass keeps only fonts whose weight and style both equal the request.
                    var matched = ArrayList<Any?>(fonts.size)
                    for (index in 0 until fonts.size) {
                        val candidate = fonts[index]
                        val font = candidate as c3.a_2
                        if (font.b == fontWeight && font.c == fontStyle) {
                            matched.add(candidate)
                        }
                    }
                    // With no exact match, the candidates shrink to fonts of the requested style
                    // if there are any; otherwise every font in the family stays in play.
                    if (matched.isEmpty()) {
                        val sameStyle = ArrayList<Any?>(fonts.size)
                        for (index in 0 until fonts.size) {
                            val candidate = fonts[index]
                            if ((candidate as c3.a_2).c == fontStyle) {
                                sameStyle.add(candidate)
                            }
                        }
                        if (!sameStyle.isEmpty()) {
                            fonts = sameStyle
                        }
                        val targetWeight = fontWeight.n
                        // For each range, track the closest lighter and closest heavier weight; an exact match sets both.
                        if (fontWeight.a(c3.w_2.o) < 0) {
                            var below: c3.w_2? = null
                            var above: c3.w_2? = null
                            for (index in 0 until fonts.size) {
                                val weight = (fonts[index] as c3.a_2).b
                                val value = weight.n
                                if (value < targetWeight) {
                                    if (below == null || value > below.n) {
                                        below = weight
                                    }
                                } else {
                                    // This branch only runs when value is not below the target, so
                                    // this test is true only for equality; an exact weight ends
                                    // the scan at once.
                                    if (value <= targetWeight) {
                                        below = weight
                                        above = below
                                        break
                                    }
                                    if (above == null || value < above.n) {
                                        above = weight
                                    }
                                }
                            }
                            if (below == null) {
                                below = above
                            }
                            matched = ArrayList(fonts.size)
                            for (index in 0 until fonts.size) {
                                val candidate = fonts[index]
                                // Every candidate with the chosen weight is kept, so several fonts
                                // with the same weight all end up in matched.
                                if ((candidate as c3.a_2).b == below) {
                                    matched.add(candidate)
                                }
                            }
                        } else {
                            val upperBound = c3.w_2.p
                            // Requests above c3.w_2.p prefer the closest heavier weight and fall
                            // back to the closest lighter one. For example, target 700 with
                            // candidates 400 and 900 picks 900; with only 400, above stays null
                            // and 400 is kept.
                            if (fontWeight.a(upperBound) > 0) {
                                var below: c3.w_2? = null
                                var above: c3.w_2? = null
                                for (index in 0 until fonts.size) {
                                    val weight = (fonts[index] as c3.a_2).b
                                    val value = weight.n
                                    if (value < targetWeight) {
                                        if (below == null || value > below.n) {
                                            below = weight
                                        }
                                    } else {
                                        if (value <= targetWeight) {
                                            below = weight
                                            above = below
                                            break
                                        }
                                        if (above == null || value < above.n) {
                                            above = weight
                                        }
                                    }
                                }
                                if (above != null) {
                                    below = above
                                }
                                matched = ArrayList(fonts.size)
                                for (index in 0 until fonts.size) {
                                    val candidate = fonts[index]
                                    if ((candidate as c3.a_2).b == below) {
                                        matched.add(candidate)
                                    }
                                }
                            } else {
                                // For requests between the two bounds, the first pass only
                                // considers weights at or below c3.w_2.p and prefers the heavier
                                // side. For example, with in-bound candidates 400 and 600 and
                                // target 450, below=400 and above=600, so 600 wins.
                                var below: c3.w_2? = null
                                var above: c3.w_2? = null
                                for (index in 0 until fonts.size) {
                                    val weight = (fonts[index] as c3.a_2).b
                                    if (weight.n <= upperBound.n) {
                                        val value = weight.n
                                        if (value < targetWeight) {
                                            if (below == null || value > below.n) {
                                                below = weight
                                            }
                                        } else {
                                            if (value <= targetWeight) {
                                                below = weight
                                                above = below
                                                break
                                            }
                                            if (above == null || value < above.n) {
                                                above = weight
                                            }
                                        }
                                    }
                                }
                                if (above != null) {
                                    below = above
                                }
                                matched = ArrayList(fonts.size)
                                for (index in 0 until fonts.size) {
                                    val candidate = fonts[index]
                                    if ((candidate as c3.a_2).b == below) {
                                        matched.add(candidate)
                                    }
                                }
                                // If no font at or below the bound matched, a second pass looks
                                // only at weights at or above c3.w_2.p, again preferring the
                                // closest heavier one.
                                if (matched.isEmpty()) {
                                    val lowerBound: c3.w_2? = c3.w_2.p
                                    var lighter: c3.w_2? = null
                                    var heavier: c3.w_2? = null
                                    for (index in 0 until fonts.size) {
                                        val weight = (fonts[index] as c3.a_2).b
                                        if (lowerBound == null || weight.n >= lowerBound.n) {
                                            val value = weight.n
                                            if (value < targetWeight) {
                                                if (lighter == null || value > lighter.n) {
                                                    lighter = weight
                                                }
                                            } else {
                                                if (value <= targetWeight) {
                                                    lighter = weight
                                                    heavier = lighter
                                                    break
                                                }
                                                if (heavier == null || value < heavier.n) {
                                                    heavier = weight
                                                }
                                            }
                                        }
                                    }
                                    if (heavier != null) {
                                        lighter = heavier
                                    }
                                    matched = ArrayList(fonts.size)
                                    for (index in 0 until fonts.size) {
                                        val candidate = fonts[index]
                                        if ((candidate as c3.a_2).b == lighter) {
                                            matched.add(candidate)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    val typefaceCache = density.a
                    val loaded: Pair<Any?, Any?>
                    // Only the first matched font is loaded; the other matches are ignored.
                    if (matched.size > 0) {
                        val font = matched[0] as c3.a_2
                        var cached: c3.f_2? = null
                        // Both cache maps are read under the same lock object: first o_3, then p
                        // as the fallback store.
                        synchronized(typefaceCache.q as bb.j_2) {
                            val cacheKey = c3.g_2(font)
                            cached = (typefaceCache.o_3 as o.r_2<Any, Any>).b(cacheKey) as c3.f_2?
                            if (cached == null) {
                                cached = (typefaceCache.p as o.h0_2<Any, Any>).g(cacheKey) as c3.f_2?
                            }
                        }
                        var typeface: Any?
                        val cachedEntry = cached
                        // A cache hit may hold a null typeface recorded by an earlier failed load,
                        // and it is used without retrying.
                        if (cachedEntry != null) {
                            typeface = cachedEntry.a
                        } else {
                            try {
                                if (font is c3.a_2) {
                                    val context: Context = fontLoader.a
                                    val androidFont = if (font is c3.a_2) font else null
                                    if (androidFont != null) {
                                        // Loading happens at most once per font object: d is set
                                        // even when a(context) returns null, so a null result is
                                        // not retried on that object.
                                        if (!androidFont.d && androidFont.e == null) {
                                            androidFont.e = androidFont.a(context)
                                        }
                                        androidFont.d = true
                                        typeface = androidFont.e
                                    } else {
                                        typeface = null
                                    }
                                } else {
                                    typeface = null
                                }
                            } catch (e: Exception) {
                                // A load that throws is replaced by the default typeface from set,
                                // and that default is then cached like a successful load.
                                typeface = set.invoke(textLayoutInput)
                            }
                            val cacheKey = c3.g_2(font)
                            // Null results go into p through m, and non-null typefaces go into o_3
                            // through c; both writes use the lock taken for the read.
                            synchronized(typefaceCache.q as bb.j_2) {
                                if (typeface == null) {
                                    (typefaceCache.p as o.h0_2<Any, Any>).m(cacheKey, c3.f_2(null))
                                } else {
                                    (typefaceCache.o_3 as o.r_2<Any, Any>).c(cacheKey, c3.f_2(typeface))
                                }
                            }
                        }
                        // A null typeface is replaced by the default from set before wb.b_2.S
                        // combines it with the requested weight and style.
                        val typefaceOrDefault = typeface ?: set.invoke(textLayoutInput)
                        val synthesized = wb.b_2.S(
                            textLayoutInput.d,
                            typefaceOrDefault,
                            font,
                            textLayoutInput.b,
                            textLayoutInput.c
                        )
                        loaded = Pair(null, synthesized)
                    } else {
                        // With no matching font at all, the family's default from set is used
                        // directly.
                        val fallback = set.invoke(textLayoutInput)
                        loaded = Pair(null, fallback)
                    }
                    val pending = loaded.first as List<*>?
                    val layout = loaded.second
                    // Both assignments to loaded put null in first, so the layout is wrapped as
                    // c3.e0_2(layout, true).
                    if (pending == null) {
                        result = c3.e0_2(layout, true)
                    } else {
                        val asyncCache = density.a
                        val futureRender = c3.e(pending, layout, textLayoutInput, asyncCache, onAsyncCompletion, fontLoader)
                        ei.f0_2.B(density.b, null, ei.d0_2.UNDISPATCHED, b0.y_2(futureRender, null, 3), 1)
                        result = c3.d0_2(futureRender)
                    }
                }
                // Platform fallback: a null family or a c3.h_2 asks p6.f_2.l with no family name,
                // a c3.y_2 passes its q, and any other family kind throws IllegalStateException.
                if (result == null) {
                    resolver.e.o_3
                    val family: c3.k_2? = textLayoutInput.a
                    val style = textLayoutInput.c
                    val weight = textLayoutInput.b
                    val platformResult: c3.e0_2?
                    if (family != null && family !is c3.h_2) {
                        if (family !is c3.y_2) {
                            platformResult = null
                        } else {
                            val typeface: Typeface = p6.f_2.l(family.q, weight, style)
                            platformResult = c3.e0_2(typeface, true)
                        }
                    } else {
                        val typeface: Typeface = p6.f_2.l(null, weight, style)
                        platformResult = c3.e0_2(typeface, true)
                    }
                    result = platformResult ?: throw IllegalStateException("Could not load font")
                }
                return result
            }
            6 -> {
                val cacheOwner = key as a1.m0_2
                val textLayoutInput = group as c3.c0_2
                val holder = arg as c3.f0_2
                // Under the owner's lock, the entry for this layout input is stored while
                // holder.a() is true and removed otherwise, so the cache only keeps holders that
                // pass that check.
                synchronized(cacheOwner.o_3 as bb.j_2) {
                    if (holder.a()) {
                        (cacheOwner.p as o.r_2<Any, Any>).c(textLayoutInput, holder)
                    } else {
                        (cacheOwner.p as o.r_2<Any, Any>).d(textLayoutInput)
                    }
                }
                return Unit
            }
            7 -> {
                val sessionData = key as SpeechRecognitionSession
                val connectionId = group as String
                val connectionRequestBuilder = arg as HttpRequestBuilder
                // Headers are appended, not set, so invoking this twice on the same builder sends
                // each value twice; the key comes from the session and the protocol value is
                // fixed.
                connectionRequestBuilder.headers.append("Ocp-Apim-Subscription-Key", sessionData.speechKey)
                connectionRequestBuilder.headers.append("X-ConnectionId", connectionId)
                connectionRequestBuilder.headers.append("Sec-WebSocket-Protocol", "USP")
                return Unit
            }
            8 -> {
                val state: q2 = key as t0
                val placeables = group as ArrayList<*>
                val scope = arg as g1_2
                // scope.n stays true only while the placement block runs and is reset right after
                // it returns.
                val placeBlock = d0.u_2(0, placeables)
                scope.n = true
                placeBlock.invoke(scope)
                scope.n = false
                state.value
                return Unit
            }
            9 -> {
                val boPop = key as d5.t_2
                val depPop = group as d5.y_2
                val first = depPop.b
                val rb = arg as d5.c0_2
                val rank = rb.a
                // The rank counters are reset on every call, before the type check, so they are
                // cleared even when boPop is not a d5.v_2.
                rank.d = 0
                rank.e = 0
                if (boPop is d5.v_2) {
                    // Walks the sequence built from boPop and stops as soon as an element equals
                    // the current entry's p; rb.d and rb.f are only written when the walk ends
                    // with no match, which includes an empty sequence.
                    val iterator = gb.a_2.s(boPop).iterator()
                    while (true) {
                        if (!iterator.hasNext()) {
                            rb.d = (vh.k_2.h0(vh.k_2.e0(first.h(), a9.a_2(20))) as d5.t_2).o.a
                            rb.f = true
                            break
                        }
                        val destination = iterator.next() as d5.t_2
                        val current = first.g()
                        if (destination == current?.p) {
                            break
                        }
                    }
                }
                return Unit
            }
            0xA -> {
                val parameterized = key as HttpAuthHeader.Parameterized
                val headerEncoding = group as HeaderValueEncoding
                val valueParam = arg as HeaderValueParam
                return HttpAuthHeader.Parameterized.a(parameterized, headerEncoding, valueParam)
            }
            0xB -> {
                val ledPop = key as d5.y_2
                val owner = group as LifecycleOwner
                val dep = ledPop.b
                val observer = dep.r
                // The observer moves only when the owner changes: it is removed from the previous
                // owner's lifecycle, then added to the new one, so the same owner never registers
                // it twice.
                if (owner != dep.n) {
                    val currentOwner = dep.n
                    if (currentOwner != null) {
                        currentOwner.lifecycle?.removeObserver(observer)
                    }
                    dep.n = owner
                    owner.lifecycle.addObserver(observer)
                }
                // A fresh e5.g0_2 is returned on every call, including when the owner did not
                // change.
                return e5.g0_2()
            }
            0xC -> {
                val boRemember = key as q2
                val valueRemember = group as e5.i
                return c.i(3, boRemember, valueRemember)
            }
            0xD -> {
                val nodeRemove = key as fi.d_2
                val handlerRemove = group as b.d_2
                // Removes any pending posts of handlerRemove from nodeRemove.o; if none are
                // queued, nothing happens.
                nodeRemove.o.removeCallbacks(handlerRemove)
                return Unit
            }
            0xE -> {
                val selectionState = key as y0_2
                val highlightPath = group as u1.m_2
                val drawScope = arg as n2.i0_2
                // drawScope.b() runs on every call; the highlight path is drawn only when at least
                // one of the two state flags is true.
                drawScope.b()
                if (selectionState.s.value as Boolean || selectionState.t.value as Boolean) {
                    w1.e.c0(drawScope, highlightPath, 0L, 0L, 0.0f, null, 126)
                }
                return Unit
            }
            0xF -> {
                val unitList = key as List<*>
                val block = group as a1_2
                val unitType = arg as g1_2
                // A null result from u0.l places nothing; each placeable otherwise goes at its
                // provider's offset, or at 0L when it has no provider.
                val placements = u0.l(unitList, block.a)
                if (placements != null) {
                    for (index in 0 until placements.size) {
                        val pair = placements[index] as Pair<*, *>
                        val placeable = pair.first as h1_2
                        val offsetProvider = pair.second as xe.a_2?
                        g1_2.k(
                            unitType,
                            placeable,
                            if (offsetProvider != null) (offsetProvider.invoke() as k3.j_2).a else 0L
                        )
                    }
                }
                return Unit
            }
            0x10 -> {
                val state = key as t0
                val boKey = group as x.l_2
                return c.i(4, state, boKey)
            }
            0x11 -> {
                val linkRange = key as y2.e
                val interactionState: z0_2 = (group as h0.z0_2).b
                val linkScope = arg as e1_2
                val link = linkRange.a as y2.m_2
                val styles = link.b()
                val baseStyle = styles?.a
                // Layer the focused, hovered and pressed styles on top of the base style.
                var focusedStyle = if ((1 and interactionState.h()) != 0) link.b()?.b else null
                if (baseStyle != null) {
                    focusedStyle = baseStyle.c(focusedStyle)
                }
                var hoveredStyle = if ((interactionState.h() and 2) != 0) link.b()?.c else null
                if (focusedStyle != null) {
                    hoveredStyle = focusedStyle.c(hoveredStyle)
                }
                val pressedStyle = if ((interactionState.h() and 4) != 0) link.b()?.d else null
                val mergedStyle = if (hoveredStyle != null) hoveredStyle.c(pressedStyle) else pressedStyle
                // The range list is rewritten in place: each range passes through restyle and is
                // stored back with its start, end, item and tag.
                val styleRef = kotlin.jvm.internal.x_2()
                val text = linkScope.a
                val restyle = b0.n_2(styleRef, linkRange, mergedStyle, 4)
                val builder = y2.d_2(text)
                val ranges = builder.p
                for (index in 0 until ranges.size) {
                    val updated = restyle.invoke((ranges[index] as y2.c_2).a(Int.MIN_VALUE)) as y2.e
                    val item = updated.a
                    val start = updated.b
                    val end = updated.c
                    val tag = updated.d
                    ranges[index] = y2.c_2(start, end, item, tag)
                }
                // Replaces linkScope.b with the rebuilt text, so the merged style shows up on the
                // next read.
                linkScope.b = builder.h()
                return Unit
            }
            0x12 -> {
                val scope = key as y1_2
                val range = group as y2.e
                val layerScope = arg as u1.i0_2
                val text = scope.b
                val layoutState: c1_2 = scope.a
                val layout = layoutState.value as y2.k0_2?
                val layoutText = layout?.a?.a
                var path: u1.g_2? = null
                // A layout whose text differs from scope.b is not used, so a stale layout never
                // produces a clip; without a layout or bounds the layer is left unchanged.
                if (text == layoutText) {
                    val currentLayout = layoutState.value as y2.k0_2?
                    if (currentLayout != null) {
                        val paragraphs = currentLayout.b
                        val bounds = y1_2.c(range, currentLayout)
                        if (bounds != null) {
                            val end = bounds.c
                            val start = bounds.b
                            val rangePath = currentLayout.h(start, end)
                            path = rangePath
                            val startBox = currentLayout.b(start)
                            // Uses end - 1 as the last character of the range; boxes for the first
                            // and last characters give the top-left corner.
                            val lastIndex = end - 1
                            val endBox = currentLayout.b(lastIndex)
                            // A range on a single line takes the smaller left of the two boxes; a
                            // range over several lines starts at x = 0. For example, boxes at 12
                            // and 30 on one line give left = 12.
                            val left = if (paragraphs.d(start) == paragraphs.d(lastIndex)) Math.min(endBox.a, startBox.a) else 0.0f
                            val top = startBox.b
                            // Packed (x, y) float pair with both signs flipped, i.e. the negated top-left corner.
                            val offset = ((java.lang.Float.floatToRawIntBits(left).toLong() shl 32)
                                    or (java.lang.Float.floatToRawIntBits(top).toLong() and 0xffffffffL)) xor -0x7FFFFFFF80000000L
                            val matrix = rangePath.d
                            // The path's matrix is created on first use and reset afterwards, then
                            // set to move the range outline so its top-left sits at the origin,
                            // e.g. left 12 and top 40 give translate(-12, -40).
                            if (matrix == null) {
                                rangePath.d = Matrix()
                            } else {
                                matrix.reset()
                            }
                            val translation: Matrix = rangePath.d!!
                            translation.setTranslate(
                                java.lang.Float.intBitsToFloat((offset shr 32).toInt()),
                                java.lang.Float.intBitsToFloat((offset and 0xffffffffL).toInt())
                            )
                            val outline: Path = rangePath.a
                            outline.transform(rangePath.d!!)
                        }
                    }
                }
                val shape = if (path != null) x1_2(path) else null
                // The shape is applied and f(true) is called only when a path was built; otherwise
                // the layer keeps its earlier settings.
                if (shape != null) {
                    layerScope.l(shape)
                    layerScope.f(true)
                }
                return Unit
            }
            0x13 -> {
                val floatList = key as List<*>?
                val lazyPlacements = group as List<*>?
                val intList = arg as g1_2
                // Fixed-offset placeables are placed first, then the ones with providers; either
                // list may be null and is then skipped.
                if (floatList != null) {
                    for (index in 0 until floatList.size) {
                        val fl = floatList[index] as Pair<*, *>
                        g1_2.k(intList, fl.first as h1_2, (fl.second as k3.j_2).a)
                    }
                }
                if (lazyPlacements != null) {
                    for (index in 0 until lazyPlacements.size) {
                        val pair2 = lazyPlacements[index] as Pair<*, *>
                        val mRank = pair2.first as h1_2
                        val wRank = pair2.second as xe.a_2?
                        g1_2.k(
                            intList,
                            mRank,
                            if (wRank != null) (wRank.invoke() as k3.j_2).a else 0L
                        )
                    }
                }
                return Unit
            }
            0x14 -> {
                val permissionState = key as oa.e
                val launcherHolder = group as oa.p_2
                return c.i(6, permissionState, launcherHolder)
            }
            0x15 -> {
                val permissions = key as List<*>
                val permissionState = group as oa.e
                return c.i(7, permissions, permissionState)
            }
            0x16 -> {
                val inputModel = key as InputModel
                val state = group as t0
                val text = arg as String
                // Hands a e0.g_2 built from the text, model and state to ei.f0_2.G; nothing is
                // returned but Unit.
                ei.f0_2.G(e0.g_2(text, inputModel, state, null, 5))
                return Unit
            }
            0x17 -> {
                val callback = key as xe.k_2?
                val state = group as t0
                val checked = arg as Boolean
                // The state is flipped no matter what checked holds, and the callback gets the
                // incoming checked value, not the new state, so the two can differ.
                state.value = !(state.value as Boolean)
                callback?.invoke(checked)
                return Unit
            }
            0x18 -> {
                // Branches 0x18 to 0x1C only cast their three values and forward them to static
                // helpers of the named library types, returning whatever those helpers give back.
                return Endpoint.m(key as Endpoint, group as SocketAddress, arg as Throwable?)
            }
            0x19 -> {
                return Endpoint.l(key as Endpoint, group as InetSocketAddress, arg as TLSConfigBuilder)
            }
            0x1A -> {
                return BearerAuthProvider.a(key as BearerTokens, group as HttpRequestBuilder, arg as HeadersBuilder)
            }
            0x1B -> {
                return CIOReaderKt.a(key as kotlin.jvm.internal.z_2, group as ReadableByteChannel, arg as ByteBuffer)
            }
            0x1C -> {
                return TLSClientHandshake.i(key as TLSClientHandshake, group as ByteWriteChannel, arg as Throwable?)
            }
            else -> {
                // Any priority not listed above, including negative values and values above 0x1C,
                // ends here, so key, group and arg must match this branch's casts.
                return PushKt.a(key as String, group as Parameters, arg as ResponsePushBuilder)
            }
        }
    }
}
