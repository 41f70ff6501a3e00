package text.spans

import app.cache.x_2
import gl.a_2
import gl.d_2
import gl.e
import gl.g_2

// Delimiter runs for emphasis and strong emphasis (flavour 0) and for strikethrough (other flavours).

class EmphasisRuleSet(val flavour: Int) : ef.i0_2(10) {

    override fun I(
        inlineTokens: b5.e,
        cursor: x_2,
        deltas: ArrayList<Any?>,
    ): Int = when (flavour) {
        0 -> {
            var liveCount = 0
            // A cursor on any other token type adds nothing and returns 0.
            if (cursor.k() == rk.a_2.a0) {
                val markerChar = (cursor.p as b5.e).K(cursor.m(0).b)
                var advancer = cursor
                var probe = 1
                // The guard caps a run at 51 tokens, and a token with a different marker character
                // ends the run, so runs of different characters stay separate.
                for (guard in 0 until 50) {
                    if (advancer.n() != rk.a_2.a0) break
                    val nxt = advancer.b()
                    if ((nxt.p as b5.e).K(nxt.m(0).b) != markerChar) break
                    advancer = advancer.b()
                    probe++
                }
                val dims = ef.i0_2.d(
                    inlineTokens, cursor, advancer,
                    markerChar == '*',
                )
                val lson = dims.n as Boolean
                val rson = dims.o as Boolean
                var idx = 0
                while (idx < probe) {
                    // Each record stores its position and the whole run length; for a run of three
                    // at position 8 the records sit at 8, 9 and 10, each with length 3.
                    deltas.add(a_2(rk.a_2.a0, cursor.o + idx, probe, lson, rson, markerChar))
                    liveCount++
                    idx++
                }
            }
            liveCount
        }

        else -> {
            var liveCount = 0
            if (cursor.k() == wk.e.a) {
                var advancer = cursor
                var probe = 1
                for (guard in 0 until 50) {
                    if (advancer.n() != wk.e.a) break
                    advancer = advancer.b()
                    liveCount++
                    probe++
                }
                val dims = ef.i0_2.d(inlineTokens, cursor, advancer, true)
                val lson = dims.n as Boolean
                val rson = dims.o as Boolean
                var idx = 0
                while (idx < probe) {
                    deltas.add(a_2(wk.e.a, cursor.o + idx, 0, lson, rson, '~'))
                    idx++
                }
                // liveCount ends equal to probe, counting the first token too; a run of two yields
                // two records, each with length 0.
                liveCount = probe
            }
            liveCount
        }
    }

    override fun E(
        inlineTokens: b5.e,
        openers: g_2,
        deltas: ArrayList<Any?>,
        result: e,
    ) {
        when (flavour) {
            0 -> {
                // Records are visited from last to first; after a pair is emitted, the paired flag
                // makes the next lower record be skipped once and then cleared.
                var scan = deltas.size - 1
                if (scan < 0) return
                var paired = false
                while (scan >= 0) {
                    val d = deltas[scan] as a_2
                    if (!paired) {
                        if (d.a == rk.a_2.a0) {
                            if (d.g != -1) {
                                paired = ib.g_2.i(deltas, scan, d.g)
                                val peer = deltas[d.g] as a_2
                                val payload: d_2
                                // For d.b 3 and peer.b 10 a pair yields range (2, 12) with
                                // rk.a_2.l, one token further out on each side than the single
                                // case, which yields (3, 11) with rk.a_2.k.
                                if (paired) {
                                    val adj = d.b - 1
                                    payload = d_2(
                                        df.g_2(
                                            adj,
                                            peer.b + 2,
                                            1,
                                        ),
                                        rk.a_2.l,
                                    )
                                } else {
                                    payload = d_2(
                                        df.g_2(
                                            d.b,
                                            peer.b + 1,
                                            1,
                                        ),
                                        rk.a_2.k,
                                    )
                                }
                                result.a.add(payload)
                            }
                        }
                    } else {
                        paired = false
                    }
                    scan--
                }
            }

            else -> {
                var scan = deltas.size - 1
                if (scan < 0) return
                var paired = false
                while (scan >= 0) {
                    val d = deltas[scan] as a_2
                    if (!paired) {
                        if (d.a == wk.e.a) {
                            if (d.g != -1) {
                                paired = ib.g_2.i(deltas, scan, d.g)
                                val peer = deltas[d.g] as a_2
                                // Unlike flavour 0, a record that does not pair adds nothing to
                                // result.
                                if (paired) {
                                    val payload = d_2(
                                        df.g_2(d.b - 1, peer.b + 2, 1),
                                        wk.b_2.a,
                                    )
                                    result.a.add(payload)
                                }
                            }
                        }
                    } else {
                        paired = false
                    }
                    scan--
                }
            }
        }
    }
}
