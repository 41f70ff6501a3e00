/*
 * Splits a token stream into recognised spans and the ranges left over. Each kind walks a g_2
 * cursor over tokens and source. For every construct it matches, it adds a d_2 node or a nested
 * result to an e and jumps the cursor past the match. All other tokens are folded into runs of
 * consecutive indices, which go to result.a at the end. Kind 0 pairs rk.a_2.b0/c0 delimiters, kind
 * 3 pairs wk.e.f runs, and the other kinds try jk.g_2.G and tl.c_2.N near rk.a_2.M tokens.
 */
package text.spans

import app.cache.x_2
import gl.d_2
import gl.e
import gl.f_2
import gl.g_2

class SpanScanner(val kind: Int) : f_2 {

    override fun a(
        tokens: b5.e,
        source: List<Any?>,
    ): e = when (kind) {
        0 -> {
            val result = e(0)
            val gaps = ArrayList<df.g_2>()
            // -239 is the not-yet-set value; lastConsumed keeps it until the first unmatched
            // token, so input made only of matched tokens adds no range.
            var lastConsumed = -239
            var textBase = -239
            var iter: x_2 = g_2(tokens, source)
            while (true) {
                val token = iter.k()
                val idx = iter.o
                if (token == null) break
                if (iter.k() == rk.a_2.b0 || iter.k() == rk.a_2.c0) {
                    var search: x_2? = iter.b()
                    val inset =
                        if (iter.k() == rk.a_2.c0) 2 else 0
                    // The opener drops 2 from its count when it is c0, but a closer drops only 1,
                    // so a c0 opener of count 3 needs a b0 closer of count 1 or a c0 closer of
                    // count 2.
                    val closeCount = iter.j() - inset
                    while (true) {
                        // Reaching a null token means no closer exists; search becomes null and
                        // the opener is then treated as a plain token.
                        if (search!!.k() == null) {
                            search = null
                            break
                        }
                        if (search.k() == rk.a_2.b0 || search.k() == rk.a_2.c0) {
                            val sub =
                                if (search.k() == rk.a_2.c0) 1 else 0
                            if (search.j() - sub == closeCount) break
                        }
                        search = search.b()
                    }
                    val match = search
                    if (match != null) {
                        // The span runs from the opener's index to one past the closer's.
                        val span = df.g_2(idx, match.o + 1, 1)
                        result.a.add(d_2(span, rk.a_2.h))
                        iter = match.b()
                        continue
                    }
                }
                // A break in index order closes the current run at textBase and opens one at idx.
                // With tokens 0 to 2 plain, 3 to 5 matched and 6 to 7 plain, index 6 closes (0,
                // 2), and the line after the loop adds (6, 7).
                if (textBase + 1 != idx) {
                    if (lastConsumed != -239) {
                        val gap = df.g_2(lastConsumed, textBase, 1)
                        gaps.add(gap)
                    }
                    lastConsumed = idx
                }
                iter = iter.b()
                textBase = idx
            }
            if (lastConsumed != -239) gaps.add(df.g_2(lastConsumed, textBase, 1))
            result.a(gaps)
            result
        }

        1 -> {
            val result = e(0)
            val gaps = ArrayList<df.g_2>()
            var lastConsumed = -239
            var textBase = -239
            var iter: x_2 = g_2(tokens, source)
            while (true) {
                val token = iter.k()
                val idx = iter.o
                if (token == null) break
                // Only an R token directly followed by M is tried; every other token goes straight
                // to the range tracking.
                if (iter.k() != rk.a_2.R || iter.n() != rk.a_2.M) {
                    if (textBase + 1 != idx) {
                        if (lastConsumed != -239) {
                            val gap = df.g_2(lastConsumed, textBase, 1)
                            gaps.add(gap)
                        }
                        lastConsumed = idx
                    }
                    iter = iter.b()
                    textBase = idx
                    continue
                }
                // jk.g_2.G is tried first on the following token, and tl.c_2.N only when it
                // returns null; the found result's a field is the cursor at its last token.
                val imageSpan = jk.g_2.G(iter.b())
                    ?: tl.c_2.N(iter.b())
                if (imageSpan != null) {
                    // The node spans from the R token to one past that last token, and the inner
                    // result is also passed to result.b.
                    val span = df.g_2(idx, imageSpan.a.o + 1, 1)
                    result.a.add(d_2(span, rk.a_2.u))
                    result.b(imageSpan)
                    iter = imageSpan.a.b()
                } else {
                    if (textBase + 1 != idx) {
                        if (lastConsumed != -239) {
                            val gap = df.g_2(lastConsumed, textBase, 1)
                            gaps.add(gap)
                        }
                        lastConsumed = idx
                    }
                    iter = iter.b()
                    textBase = idx
                }
            }
            if (lastConsumed != -239) gaps.add(df.g_2(lastConsumed, textBase, 1))
            result.a(gaps)
            result
        }

        2 -> {
            val result = e(0)
            val gaps = ArrayList<df.g_2>()
            var lastConsumed = -239
            var textBase = -239
            var iter: x_2 = g_2(tokens, source)
            while (iter.k() != null) {
                if (iter.k() == rk.a_2.M) {
                    // Here the lookup starts at the M token itself, and only the inner result is
                    // added, with no wrapping node.
                    val link = jk.g_2.G(iter)
                    if (link != null) {
                        result.b(link)
                        iter = link.a.b()
                        continue
                    }
                }
                if (textBase + 1 != iter.o) {
                    if (lastConsumed != -239) {
                        val gap = df.g_2(lastConsumed, textBase, 1)
                        gaps.add(gap)
                    }
                    lastConsumed = iter.o
                }
                textBase = iter.o
                iter = iter.b()
            }
            if (lastConsumed != -239) gaps.add(df.g_2(lastConsumed, textBase, 1))
            result.a(gaps)
            result
        }

        3 -> {
            val result = e(0)
            val gaps = ArrayList<df.g_2>()
            var lastConsumed = -239
            var textBase = -239
            var iter: x_2 = g_2(tokens, source)
            l5@ while (true) {
                val token = iter.k()
                val idx = iter.o
                if (token == null) break
                if (iter.k() == wk.e.f) {
                    var search: x_2? = iter.b()
                    val dollarCount = iter.j()
                    while (true) {
                        if (search!!.k() == null) {
                            search = null
                            break
                        }
                        // A closer must be wk.e.f with the same count as the opener; without one,
                        // the opener falls through as plain.
                        if (search.k() == wk.e.f && search.j() == dollarCount) break
                        search = search.b()
                    }
                    val match = search
                    if (match != null) {
                        val endIdx = match.o + 1
                        val span =
                            if (iter.j() == 1)
                                d_2(df.g_2(idx, endIdx, 1), wk.b_2.e)
                            else
                                d_2(df.g_2(idx, endIdx, 1), wk.b_2.f)
                        result.a.add(span)
                        iter = match.b()
                        continue@l5
                    }
                }
                if (textBase + 1 != idx) {
                    if (lastConsumed != -239) {
                        val gap = df.g_2(lastConsumed, textBase, 1)
                        gaps.add(gap)
                    }
                    lastConsumed = idx
                }
                iter = iter.b()
                textBase = idx
            }
            if (lastConsumed != -239) gaps.add(df.g_2(lastConsumed, textBase, 1))
            result.a(gaps)
            result
        }

        else -> {
            val result = e(0)
            val gaps = ArrayList<df.g_2>()
            var lastConsumed = -239
            var textBase = -239
            var iter: x_2 = g_2(tokens, source)
            while (iter.k() != null) {
                if (iter.k() == rk.a_2.M) {
                    // Same walk as kind 2, but with tl.c_2.N as the only lookup.
                    val inner = tl.c_2.N(iter)
                    if (inner != null) {
                        result.b(inner)
                        iter = inner.a.b()
                        continue
                    }
                }
                if (textBase + 1 != iter.o) {
                    if (lastConsumed != -239) {
                        val gap = df.g_2(lastConsumed, textBase, 1)
                        gaps.add(gap)
                    }
                    lastConsumed = iter.o
                }
                textBase = iter.o
                iter = iter.b()
            }
            if (lastConsumed != -239) gaps.add(df.g_2(lastConsumed, textBase, 1))
            result.a(gaps)
            result
        }
    }
}
