/*
 * Implements two unnamed interfaces with a small selectable object, plus a set of static lookups.
 * The kind value picks which measurement flag a() reads. The animation-style methods j and x
 * return one of their arguments unchanged, and w and z return 0. The companion object maps bracket
 * and quote characters to rk.a_2 tokens, looks up character categories in xk.b_2 tables, and
 * builds pk.x_2 paths from strings.
 */
package app.core4

import com.google.android.gms.internal.measurement.i8_2
import com.google.android.gms.internal.measurement.j8_2
import com.google.android.gms.internal.measurement.j9_2
import com.google.android.gms.internal.measurement.k8_2
import com.google.android.gms.internal.measurement.k9
import com.google.android.gms.internal.measurement.l9
import app.core4.t_2

class Platform(val kind: Int) : t_2, r.a2_2, yh.a_2 {

    /**
     * The owner argument is ignored and kind becomes 5, which a() treats like any non-zero kind.
     */
    constructor(owner: h8.e) : this(5)

    /**
     * Kind 0 reads the k8_2 flag. Every other kind, including ALTERNATE_TYPE and 5, reads l9.
     */
    override fun a(): Any {
        when (kind) {
            DEFAULT_TYPE -> {
                i8_2.o.n.n as j8_2
                return k8_2.a.b() as Boolean
            }
            else -> {
                j9_2.o.n.n as k9
                return l9.a.b() as Boolean
            }
        }
    }

    override fun d(): yh.e {
        return yh.g_2.g(System.currentTimeMillis())
    }

    fun log(level: ul.a_2, s: String) {
        ul.a_2.NONE.compareTo(level)
    }

    fun debug(string: String) {
        log(ul.a_2.DEBUG, string)
    }

    override fun j(
        playTimeNanos: Long,
        initialValue: r.p_2,
        targetValue: r.p_2,
        initialVelocity: r.p_2
    ): r.p_2 {
        // The threshold is zero, so any time at or after the start gives targetValue at once, with
        // no interpolation.
        if (playTimeNanos < 0 * 1000000L) {
            return initialValue
        }
        return targetValue
    }

    override fun w(): Int {
        return 0
    }

    override fun x(
        playTimeNanos: Long,
        initialValue: r.p_2,
        targetValue: r.p_2,
        initialVelocity: r.p_2
    ): r.p_2 {
        // The velocity is passed back unchanged at every play time.
        return initialVelocity
    }

    override fun z(): Int {
        return 0
    }

    companion object {

        val DEFAULT = Platform(DEFAULT_TYPE)
        val ALTERNATE = Platform(ALTERNATE_TYPE)

        private const val DEFAULT_TYPE = 0

        private const val ALTERNATE_TYPE = 1

        /**
         * Characters other than the three bracket pairs and the two quote marks all map to p0.
         */
        fun tokenForChar(c: Char): bb.i0_2 {
            when (c) {
                '(' -> return rk.a_2.K
                ')' -> return rk.a_2.L
                '<' -> return rk.a_2.O
                '>' -> return rk.a_2.P
                '[' -> return rk.a_2.M
                ']' -> return rk.a_2.N
                '"' -> return rk.a_2.J
                '\'' -> return rk.a_2.I
                else -> return rk.a_2.p0
            }
        }

        /**
         * Codes that fit in one byte index p directly, so 0x41 reads p[0x41]. Larger codes use o,
         * indexed by the high byte, OR'd with the low byte: 0x3042 reads p[o[0x30] or 0x42].
         */
        fun charCategory(c1: Int): Int {
            val c = c1 and 0xFF
            if (c == c1) {
                return xk.b_2.p[c]
            }
            return xk.b_2.p[xk.b_2.o[c1 shr 8] or c]
        }

        fun toPath(s: String): pk.x_2 {
            val buffer = pk.f_2()
            // Writes s into a fresh buffer, which qk.c_2.d then reads with false as its second
            // argument.
            buffer.O0(s)
            return qk.c_2.d(buffer, false)
        }
    }
}
