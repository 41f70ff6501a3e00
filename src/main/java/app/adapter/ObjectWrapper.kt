/*
 * Holds one delegate object, chosen by whichever constructor runs, and implements many interfaces
 * by casting that delegate to the type each method needs and forwarding to it or building on it.
 * One group of methods (l, y, h, m, v, g, n, r and the helpers renderAccessor and renderFunction)
 * renders declarations as text into a StringBuilder passed as the second argument, reading options
 * through the renderer's a_3 field. Another group (startSession, checkSessionTimeout,
 * checkAppForeground) shares session state kept in the prefs object. It shares the y flag: the
 * timeout checks set it, and startSession clears it. Other methods convert chat requests into
 * content-generation requests, delete stored chat messages, deliver fragment results, and forward
 * animation and layout calls.
 */
package app.adapter

import android.app.ActivityManager
import android.graphics.Region
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.widget.Magnifier

import app.model2.AssistantMessage
import chat.ChatRequest
import chat.ChatResponse
import chat.Choice
import app.model2.SystemMessage
import app.model2.UserMessage

import com.google.android.gms.internal.measurement.q6_2

import database.ChatDatabaseImpl

import app.gemini.textgeneration.Content
import gemini.GeminiClient
import app.gemini.textgeneration.GenerateContentRequest
import gemini.ModelName
import gemini.Part

import kotlinx.coroutines.withContext

import app.core4.m4_2
import app.core4.q4_2
import app.core4.w3

import provider.ChatProvider

// Wraps a single delegate object and forwards each call to it
class ObjectWrapper : i1.d_2, q4_2, pb.v0_2, r.q_2, r.b2_2, ChatProvider, z5.c_2, sb.a_2, f.b_2, o3.z_2,
    of.m_2<Any?, Any?>, w.b_2 {
    /**
     * Written once by the constructor that ran. Each method casts it to its own expected type, so
     * calling a method on an instance built by a different constructor throws ClassCastException.
     */
    @JvmField
    val delegate: Any?

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    constructor(source: pb.a0_2, client: GeminiClient) {
        this.delegate = client
    }

    constructor(openHelper: a6.e) {
        this.delegate = openHelper
    }

    constructor(density: k3.c_2) {
        this.delegate = q.v0_2(q.g1_2.a, density)
    }

    constructor(target: l.z_2) {
        this.delegate = q4.g_2(target)
    }

    /**
     * The visibility threshold is fixed at 0.01f; get(i) returns this delegate unchanged.
     */
    constructor(dampingRatio: Float, stiffness: Float) {
        this.delegate = r.a0_2(dampingRatio, stiffness, 0.01f)
    }

    /**
     * Builds one row of arc objects per time interval, with one arc per coordinate pair. times
     * needs at least one entry. modes needs times.size - 1 entries and values needs times.size
     * rows.
     */
    constructor(modes: IntArray, times: FloatArray, values: Array<FloatArray>) {
        // With times [0, 0.5, 1] there are two intervals, so two rows.
        val segmentCount = times.size - 1
        val arcs = arrayOfNulls<Array<r.r_2?>>(segmentCount)
        // lastMode persists across intervals so that mode 3 can alternate. Codes 0, 4 and 5 set
        // mode without touching lastMode.
        var lastMode = 1
        var mode = 1
        for (i in 0 until segmentCount) {
            // Codes outside 0..5 keep the previous interval's mode.
            when (modes[i]) {
                0 -> mode = 3
                1 -> {
                    lastMode = 1
                    mode = lastMode
                }
                2 -> {
                    lastMode = 2
                    mode = lastMode
                }
                // Alternates between the two arc directions
                3 -> {
                    // Starting from lastMode 1, the modes [3, 3, 3] give arc modes 2, 1, 2.
                    lastMode = if (lastMode != 1) 1 else 2
                    mode = lastMode
                }
                4 -> mode = 4
                5 -> mode = 5
            }
            val start = values[i]
            val end = values[i + 1]
            val startTime = times[i]
            val endTime = times[i + 1]
            // Rounds up, so a row of 4 values gives 2 arcs.
            val segments = start.size / 2 + start.size % 2
            val row = arrayOfNulls<r.r_2>(segments)
            for (j in 0 until segments) {
                // Arc j uses the x,y pair at indexes 2j and 2j+1 from both the start row and the
                // end row of the interval.
                val cj = j * 2
                row[j] = r.r_2(
                    mode,
                    startTime,
                    endTime,
                    start[cj],
                    start[cj + 1],
                    end[cj],
                    end[cj + 1],
                )
            }
            arcs[i] = row
        }
        this.delegate = arcs
    }

    /**
     * Key 25 wraps z0.q_2.z(FALSE), key 28 wraps a fresh Region, and any other key builds an
     * i1.c_2 store.
     */
    constructor(key: Int) {
        when (key) {
            25 -> {
                this.delegate = z0.q_2.z(java.lang.Boolean.FALSE)
            }

            28 -> {
                this.delegate = Region()
            }

            else -> {
                val store = i1.c_2()
                this.delegate = store
                // The store is set up only while o is false. If p is already true, the
                // duplicate-entry message is reported before a() runs again.
                if (!store.o) {
                    if (store.p) {
                        j1.a_2.a("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.a()
                    store.p = true
                }
            }
        }
    }

    /**
     * Uses mj.a_2 when a threshold is given. Otherwise it falls back to the two-float constructor,
     * and wraps either one in b5.e under tag 22, to which b, c, j, q and x forward.
     */
    constructor(dampingRatio: Float, stiffness: Float, visibilityThreshold: r.p_2?) {
        r.z1_2.a
        val animations: Any = if (visibilityThreshold != null) {
            mj.a_2(dampingRatio, stiffness, visibilityThreshold)
        } else {
            ObjectWrapper(dampingRatio, stiffness)
        }
        this.delegate = b5.e(22, animations)
    }

    /**
     * The index is ignored; the same r.a0_2 delegate is returned for every i.
     */
    override fun get(i: Int): r.z_2 {
        return this.delegate as r.a0_2
    }

    /**
     * Does nothing unless instance.a() is true. pb.p1_2.e, f and g are called on prefs, scope and
     * log before each use.
     */
    fun startSession(l: Long) {
        val n = this.delegate as w3
        n.g1()
        val instance = n.n as pb.p1_2

        if (instance.a()) {
            val prefs = instance.r
            pb.p1_2.e(prefs)
            // Stores the start time l in prefs.C; checkSessionTimeout writes the same slot.
            prefs.C.b(l)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val log = instance.s
            pb.p1_2.g(log)
            log.A.b("Session started, time", elapsedRealtime)
            // The session id is the time in whole seconds: l = 5250 gives id 5.
            val sessionId = l / 1000L
            val scope = instance.z
            pb.p1_2.f(scope)
            scope.r1(l, sessionId, "auto", "_sid")
            pb.p1_2.e(prefs)
            prefs.D.b(sessionId)
            // Clears the pending flag that checkSessionTimeout and checkAppForeground set to
            // request a new session.
            prefs.y.b(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            pb.p1_2.f(scope)
            // Records "_s" with the session id in the bundle, after the id has been stored in
            // prefs.D.
            scope.o1(l, bundle, "auto", "_s")
            // A "_ssr" record carrying "_ffr" is added only when the stored first referrer is
            // non-empty.
            val firstReferrer = prefs.I.c()
            if (!TextUtils.isEmpty(firstReferrer)) {
                val bundle2 = Bundle()
                bundle2.putString("_ffr", firstReferrer)
                pb.p1_2.f(scope)
                scope.o1(l, bundle2, "auto", "_ssr")
            }
        }
    }

    /**
     * Unlike startSession, this also calls k1() on the delegate and skips the instance.a() check.
     */
    fun checkSessionTimeout(l: Long) {
        val n = this.delegate as w3
        n.g1()
        n.k1()
        val instance = n.n as pb.p1_2
        val prefs = instance.r
        pb.p1_2.e(prefs)

        // When prefs.q1 reports a timeout for l, the pending flag is raised and instance.l().l1()
        // runs before the new session starts.
        if (prefs.q1(l)) {
            pb.p1_2.e(prefs)
            prefs.y.b(true)
            instance.l().l1()
        }
        pb.p1_2.e(prefs)
        // l is recorded on every call, whether or not a session starts.
        prefs.C.b(l)
        // The flag may have been raised by this call or left raised earlier, for example by
        // checkAppForeground when the process was not in the foreground.
        if (prefs.y.a()) {
            this.startSession(l)
        }
    }

    /**
     * Uses the current wall-clock time rather than a passed-in time.
     */
    fun checkAppForeground() {
        val instance = this.delegate as w3
        instance.g1()
        val instance2 = instance.n as pb.p1_2
        val prefs = instance2.r
        pb.p1_2.e(prefs)

        // The pending flag is set even when no session starts here, so a later checkSessionTimeout
        // call will start one.
        if (prefs.q1(System.currentTimeMillis())) {
            val prefs2 = instance2.r
            pb.p1_2.e(prefs2)
            prefs2.y.b(true)
            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            // Importance 100 is ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND; other
            // importance values do not start a session.
            if (runningAppProcessInfo.importance == 100) {
                val log = instance2.s
                pb.p1_2.g(log)
                log.A.a("Detected application was in foreground")
                this.startSession(System.currentTimeMillis())
            }
        }
    }

    // Width in the high 32 bits, height in the low 32 bits
    fun getSize(): Long {
        val n = this.delegate as Magnifier
        val m = n.getWidth().toLong()
        // Masking keeps a negative height from overwriting the width: width 300 and height 200
        // give (300 shl 32) or 200.
        return m shl 32 or (n.getHeight().toLong() and 4294967295L)
    }

    fun showAt(x: Long, y: Long) {
        (this.delegate as Magnifier).show(
            java.lang.Float.intBitsToFloat(((x shr 32) and 4294967295L).toInt()),
            java.lang.Float.intBitsToFloat(x.toInt())
        )
    }

    fun flush() {
        (this.delegate as t4.u_2).s.O()
    }

    /**
     * Copies the delegate list into a fresh ArrayList before handing it to gm.k_2.s.
     */
    override fun e(k: sb.k_2): sb.k_2 {
        val a = ArrayList<Any?>()
        @Suppress("UNCHECKED_CAST")
        a.addAll(this.delegate as List<Any?>)
        return gm.k_2.s(a)
    }

    override fun i(o1: Any?, z: rf.z_2): Any? {
        (this.delegate as ug.h_2).O(z, o1 as StringBuilder, true)
        return Unit
    }

    /**
     * Renders a constructor in this order: annotations, visibility, modifiers, keyword, name,
     * value parameters, the optional this(...) call, then g0 output.
     */
    override fun l(i: rf.i, o1: Any?): Any? {
        val z1 = i.Q
        val builder = o1 as StringBuilder

        val n = this.delegate as ug.h_2
        n.x(builder, i, null)
        val r2 = n.a_3
        // Visibility is written when option Y[13] is on or when the owner's modality is not
        // SEALED.
        val visibilityRendered = if ((r2.o.getValue(r2, ug.l_2.Y[13]) as Boolean) || i.z().g() != of.y_2.SEALED) {
            n.f0(i.getVisibility(), builder)
        } else {
            false
        }
        app.collections2.I(i, builder)
        // The "constructor" keyword is written when option Y[40] is on, when i.Q is false, or when
        // visibility was written.
        val z4 = (r2.P.getValue(r2, ug.l_2.Y[40]) as Boolean) || !z1 || visibilityRendered
        if (z4) {
            builder.append(app.collections2.H("constructor"))
        }
        val o2 = i.m()
        // Option Y[25] controls both the name with type parameters here and the g0 output at the
        // end.
        if (r2.A.getValue(r2, ug.l_2.Y[25]) as Boolean) {
            if (z4) {
                builder.append(" ")
            }
            app.collections2.O(o2, builder, true)
            n.b0(builder, i.getTypeParameters(), false)
        }
        n.e0(builder, i.Z(), i.G())
        // With two such parameters, the text gets " : this(a, b)", with each entry formatted by
        // ug.d_2.A. If none qualify, nothing is appended.
        if ((r2.q.getValue(r2, ug.l_2.Y[15]) as Boolean) && !z1) {
            val primary = app.adapter.R()
            if (primary != null) {
                // Parameters of the primary constructor that have no default value
                val obj = ArrayList<Any?>()
                for (next in (primary as rf.t_2).Z()) {
                    val q0 = next as rf.q0_2
                    if (!q0.k1() && q0.w == null) {
                        obj.add(next)
                    }
                }
                if (obj.isNotEmpty()) {
                    builder.append(" : ")
                    builder.append(app.collections2.H("this"))
                    builder.append(obj.joinToString(", ", "(", ")", transform = ug.d_2.A))
                }
            }
        }
        if (r2.A.getValue(r2, ug.l_2.Y[25]) as Boolean) {
            n.g0(builder, i.getTypeParameters())
        }
        return Unit
    }

    /**
     * Delegates to renderAccessor with the word "getter"; n does the same with "setter".
     */
    override fun g(i0: rf.i0_2, o1: Any?): Any? {
        val builder = o1 as StringBuilder
        this.renderAccessor(i0, builder, "getter")
        return Unit
    }

    /**
     * Writes a type alias as annotations, visibility, modifiers, "typealias", name, type
     * parameters, the z output, and then " = " followed by the expanded type from l1().
     */
    override fun h(f: rf.f_2, o1: Any?): Any? {
        val builder = o1 as StringBuilder
        val n = this.delegate as ug.h_2
        n.x(builder, f, null)
        n.f0(f.s, builder)
        app.collections2.J(f, builder)
        builder.append(app.collections2.H("typealias"))
        builder.append(" ")
        app.collections2.O(f, builder, true)
        n.b0(builder, f.p(), false)
        n.z(f, builder)
        builder.append(" = ").append(app.collections2.W((f as hh.u_2).l1()))
        return Unit
    }

    /**
     * The fqName is appended only when its rendered form is non-empty. The " in " suffix appears
     * only when a_3.n() is on; v follows the same steps for packages.
     */
    override fun m(b0: rf.b0_2, o1: Any?): Any? {
        val builder = o1 as StringBuilder
        val n = this.delegate as ug.h_2
        val r0 = b0.r
        builder.append(app.collections2.H("package-fragment"))
        val o = n.o(gb.a_2.X(sg.d_2.f(r0.a)))
        if (o.length > 0) {
            builder.append(" ")
            builder.append(o)
        }
        if (n.a_3.n()) {
            val target = builder.append(" in ")
            app.collections2.O(b0.m_3(), target, false)
        }
        return Unit
    }

    override fun o(q0: rf.q0_2, o1: Any?): Any? {
        val builder = o1 as StringBuilder
        (this.delegate as ug.h_2).d0(q0, true, builder, true)
        return Unit
    }

    override fun v(w: rf.w_2, o1: Any?): Any? {
        val builder = o1 as StringBuilder
        val n = this.delegate as ug.h_2
        val r = w.q
        builder.append(app.collections2.H("package"))
        val o: String = n.o(gb.a_2.X(sg.d_2.f(r.a)))
        if (o.length > 0) {
            builder.append(" ")
            builder.append(o)
        }
        if (n.a_3.n()) {
            val target = builder.append(" in context of ")
            app.collections2.O(w.p, target, false)
        }
        return Unit
    }

    override fun f(h: rf.h_2, o1: Any?): Any? {
        val builder = o1 as StringBuilder
        (this.delegate as ug.h_2).Z(h, builder, true)
        return Unit
    }

    /**
     * When n.q() is true, modifiers and the kind keyword are skipped, and only the name, type
     * parameters, constructor and supertypes may appear.
     */
    override fun y(y: rf.y_2, o1: Any?): Any? {
        val builder = o1 as StringBuilder
        val n = this.delegate as ug.h_2
        val r2 = n.a_3
        // Enum entries skip visibility here and the whole type-parameter, constructor and
        // supertype section below.
        val z = y.d() == of.f_2.ENUM_ENTRY
        if (!n.q()) {
            app.collections2.B(builder, y.G0())
            n.x(builder, y, null)
            if (!z) {
                n.f0(y.getVisibility(), builder)
            }
            // Modality is omitted for abstract interfaces and for kinds where d().a() holds with
            // final modality, since those are implied.
            if ((y.d() != of.f_2.INTERFACE || y.g() != of.y_2.ABSTRACT) && (!y.d().a() || y.g() != of.y_2.FINAL)) {
                app.collections2.K(y.g(), builder, ug.h_2.u(y))
            }
            app.collections2.J(y, builder)
            // Each keyword is written only when n.p() enables that modifier and the class actually
            // has the property.
            app.collections2.M(builder, n.p().contains(ug.i.INNER) && y.k(), "inner")
            app.collections2.M(builder, n.p().contains(ug.i.DATA) && y.I0(), "data")
            app.collections2.M(builder, n.p().contains(ug.i.INLINE) && y.isInline(), "inline")
            app.collections2.M(builder, n.p().contains(ug.i.VALUE) && y.j(), "value")
            app.collections2.M(builder, n.p().contains(ug.i.FUN) && y.B(), "fun")

            val str: String = if (y is of.q0_2) {
                "typealias"
            } else if (y.u()) {
                "companion object"
            } else {
                // Maps the kind ordinal to its keyword; any ordinal beyond 5 throws q6_2.
                when (y.d().ordinal) {
                    0 -> "class"
                    1 -> "interface"
                    2 -> "enum class"
                    3 -> "enum entry"
                    4 -> "annotation class"
                    5 -> "object"
                    else -> throw q6_2(0)
                }
            }
            builder.append(app.collections2.H(str))
        }
        // When vg.d_2.k(y) holds, a companion-style name is written: "of Owner" only under option
        // Y[31], and the own name only when n.t() is on or the name differs from sg.g_2.b.
        if (!vg.d_2.k(y)) {
            if (!n.q()) {
                ug.h_2.V(builder)
            }
            app.collections2.O(y, builder, true)
        } else {
            if (r2.G.getValue(r2, ug.l_2.Y[31]) as Boolean) {
                if (n.q()) {
                    builder.append("companion object")
                }

                ug.h_2.V(builder)
                val m_3 = y.m_3()

                if (m_3 != null) {
                    builder.append("of ")
                    builder.append(app.collections2.N(m_3.getName(), false))
                }
            }
            if (n.t() || y.getName() != sg.g_2.b) {
                if (!n.q()) {
                    ug.h_2.V(builder)
                }
                builder.append(app.collections2.N(y.getName(), true))
            }
        }
        if (!z) {
            val typeParameters = y.p()
            n.b0(builder, typeParameters, false)
            n.z(y, builder)
            // The primary constructor is appended inline only for kinds where d().a() is false and
            // option Y[7] is on.
            if (!y.d().a() && r2.i_2.getValue(r2, ug.l_2.Y[7]) as Boolean) {
                val R = y.R()
                if (R != null) {
                    builder.append(" ")
                    n.x(builder, R, null)
                    val primary = R as rf.t_2
                    n.f0(primary.getVisibility(), builder)
                    builder.append(app.collections2.H("constructor"))
                    n.e0(builder, primary.Z(), R.G())
                }
            }
            // Supertypes are skipped under option Y[22], when lf.i.E holds for y.o(), when the
            // list is empty, or when its single entry satisfies lf.i.x. Supertypes [A, B] give ":
            // A, B".
            if (!(r2.x.getValue(r2, ug.l_2.Y[22]) as Boolean) && !lf.i.E(y.o())) {
                val m2 = y.f().m()
                if (!m2.isEmpty() && (m2.size != 1 || !lf.i.x(m2.iterator().next() as jh.y_2))) {
                    ug.h_2.V(builder)
                    builder.append(": ")
                    m2.joinTo(builder, ", ", transform = ug.g_2(n, 1))
                }
            }
            n.g0(builder, typeParameters)
        }
        return Unit
    }

    override fun n(j0: rf.j0_2, o1: Any?): Any? {
        this.renderAccessor(j0, o1 as StringBuilder, "setter")
        return Unit
    }

    /**
     * The option at Y[32] selects one of three styles: 0 writes "getter for" or "setter for" plus
     * the property, 1 renders the accessor as a full function, and 2 writes nothing. Any other
     * ordinal throws q6_2.
     */
    fun renderAccessor(f: rf.f0_2, builder: StringBuilder, s: String) {
        val n = this.delegate as ug.h_2
        val options = n.a_3
        when ((options.H.getValue(options, ug.l_2.Y[32]) as ug.q_2).ordinal) {
            0 -> {
                app.collections2.J(f, builder)
                builder.append(s + " for ")
                ug.h_2.n(n, f.j1(), builder)
            }

            1 -> {
                renderFunction(f, builder)
            }

            2 -> {
                return
            }

            else -> throw q6_2(0)
        }
    }

    /**
     * Writes modifiers, "fun", type parameters, the T output, name, value parameters, the U
     * output, return type, and then g0 output.
     */
    fun renderFunction(t: of.t_2, builder: StringBuilder) {
        val n = this.delegate as ug.h_2
        val a = n.a_3
        // When n.q() is true, everything up to and including "fun" is skipped.
        if (!n.q()) {
            // Option Y[5] suppresses the whole modifier block but still leaves "fun" written.
            if (!(a.g.getValue(a, ug.l_2.Y[5]) as Boolean)) {
                app.collections2.B(builder, t.p0())
                n.x(builder, t, null)
                n.f0(t.getVisibility(), builder)
                app.collections2.L(t, builder)
                // With option Y[44] off, "suspend" is the only modifier keyword written.
                if (a.T.getValue(a, ug.l_2.Y[44]) as Boolean) {
                    app.collections2.J(t, builder)
                }
                app.collections2.R(t, builder)
                if (a.T.getValue(a, ug.l_2.Y[44]) as Boolean) {
                    // A modifier is shown unless an overridden function already has it
                    val isOperator = t.isOperator() &&
                        (t.n().none { (it as of.t_2).isOperator() } || a.O.getValue(a, ug.l_2.Y[39]) as Boolean)
                    val isInfix = t.isInfix() &&
                        (t.n().none { (it as of.t_2).isInfix() } || a.O.getValue(a, ug.l_2.Y[39]) as Boolean)
                    app.collections2.M(builder, t.P(), "tailrec")
                    app.collections2.M(builder, t.isSuspend(), "suspend")
                    app.collections2.M(builder, t.isInline(), "inline")
                    app.collections2.M(builder, isInfix, "infix")
                    app.collections2.M(builder, isOperator, "operator")
                } else {
                    app.collections2.M(builder, t.isSuspend(), "suspend")
                }
                app.collections2.I(t, builder)
                // The two marker comments appear only when n.t() is on.
                if (n.t()) {
                    if (t.v0()) {
                        builder.append("/*isHiddenToOvercomeSignatureClash*/ ")
                    }
                    if (t.C0()) {
                        builder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ")
                    }
                }
            }
            builder.append(app.collections2.H("fun"))
            builder.append(" ")
            n.b0(builder, t.getTypeParameters(), true)
            app.collections2.T(t, builder)
        }
        app.collections2.O(t, builder, true)
        n.e0(builder, t.Z(), t.G())
        app.collections2.U(t, builder)
        val returnType = t.getReturnType()
        // Option Y[10] turns the return type off entirely.
        if (!(a.l.getValue(a, ug.l_2.Y[10]) as Boolean)) {
            // When Y[9] is off, a null return type is skipped, and a type for which lf.i.D matches
            // lf.o_2.d is also left unwritten. When Y[9] is on, ": " is always written, with
            // "[NULL]" standing in for a null type.
            if (!(a.k.getValue(a, ug.l_2.Y[9]) as Boolean) && returnType != null) {
                lf.i.e_2
                if (!lf.i.D(returnType, lf.o_2.d)) {
                    builder.append(": ")
                    builder.append(if (returnType == null) "[NULL]" else app.collections2.W(returnType))
                }
            } else {
                builder.append(": ")
                builder.append(if (returnType == null) "[NULL]" else app.collections2.W(returnType))
            }
        }
        n.g0(builder, t.getTypeParameters())
    }

    /**
     * Converts the request into a content-generation request. For messages [system S, user U,
     * assistant A], S becomes the system instruction and the contents are U with role "user" and A
     * with role "model".
     */
    override suspend fun chat(k: ChatRequest): ChatResponse {
        // Move the system message into the request's system instruction
        val systemMessage = k.messages.firstOrNull { it.role == "system" } as? SystemMessage
        // Only the first message with role "system" is used, and only if it is a SystemMessage.
        // Every other system-role message is dropped by the filter below.
        val systemInstruction = if (systemMessage != null) {
            Content(listOf(Part.TextPart(systemMessage.content)), null)
        } else {
            null
        }

        // Convert conversation messages
        val filteredMessages = k.messages.filter { it.role != "system" }
            .map { message ->
                when (message) {
                    is UserMessage -> Content(listOf(Part.TextPart(message.content)), "user")
                    is AssistantMessage -> Content(listOf(Part.TextPart(message.content)), "model")
                    else -> throw IllegalArgumentException("Unknown message type: $message")
                }
            }

        // A null stream flag is sent as false.
        val request = GenerateContentRequest(
            systemInstruction,
            filteredMessages,
            ModelName(k.model),
            k.stream ?: false,
        )
        // The delegate must be the GeminiClient given to the two-argument constructor.
        val response = (this.delegate as GeminiClient).generateContent(request)
        // Convert the response back into chat choices
        return ChatResponse(
            response.responseId,
            response.candidates.mapIndexed { index, candidate ->
                val textPart = candidate.content.parts.first() as Part.TextPart
                // Choice indexes follow candidate order. Each choice takes its candidate's first
                // part, so empty parts or a first part that is not text throws.
                Choice(index, AssistantMessage(textPart.text), candidate.finishReason)
            },
        )
    }

    /**
     * Appends only the name, with no keyword or modifiers.
     */
    override fun u(u: rf.u_2, obj: Any?): Any? {
        (obj as StringBuilder).append(u.getName())
        return Unit
    }

    /**
     * Opens the delegate helper's W() result, wrapped in s5.a_2.
     */
    override fun Q(fileName: String): z5.b_2 {
        return s5.a_2((this.delegate as a6.e).W())
    }

    /**
     * Renders the property through ug.h_2.n, the same helper renderAccessor style 0 uses for its
     * target.
     */
    override fun k(h0: rf.h0_2, obj: Any?): Any? {
        val builder = obj as StringBuilder
        ug.h_2.n(this.delegate as ug.h_2, h0, builder)
        return Unit
    }

    override fun r(t: of.t_2, o1: Any?): Any? {
        renderFunction(t, o1 as StringBuilder)
        return Unit
    }

    /**
     * Loads the chat's messages on the ei.q0_2.b context, then deletes them one row at a time by
     * id.
     */
    suspend fun deleteMessages(n: Long) {
        val messages = withContext(ei.q0_2.b) {
            (this@ObjectWrapper.delegate as ChatDatabaseImpl).chatMessageQueries.selectByChatId(n).executeAsList()
        }

        for (message in messages) {
            // The statement identifier -475143437 is shared by this delete and by the Z0 call that
            // follows it.
            val queries = (this.delegate as ChatDatabaseImpl).chatMessageQueries
            (queries.n as v6.g_2).g(-475143437, "DELETE FROM ChatMessage WHERE id = ?") {
                bindLong(0, message.id)
            }
            // Emits the table name "ChatMessage" after each row is deleted.
            queries.Z0(-475143437) { emit -> emit("ChatMessage") }
        }
    }

    override fun s(s: String?, n: Int, e: Throwable?, bs: ByteArray?, map: Map<*, *>?) {
        (this.delegate as m4_2).w(s, n, e, bs, map)
    }

    /**
     * Accepts only an empty or null origin. It then records "_err" with origin "auto", the given
     * bundle, and the current time.
     */
    override fun a(origin: String?, name: String?, bundle: Bundle?) {
        val scope = this.delegate as pb.t2_2
        if (!TextUtils.isEmpty(origin)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        scope.l1("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    /**
     * Matches the result to the most recently added entry, since pollLast takes from the end of
     * app.collections2.F.
     */
    override fun d(o1: Any?) {
        val a = o1 as f.a_2
        val n = this.delegate as t4.h0_2
        // An empty queue only logs a warning; the result is dropped.
        val obj = app.collections2.F.pollLast() as t4.d0_2?
        if (obj == null) {
            Log.w("FragmentManager", "No Activities were started for result for $this")
            return
        }
        val n2 = obj.n
        val o2 = obj.o
        // Looks the fragment up by the key n stored in the entry. If no fragment is found, a
        // warning is logged and nothing is delivered.
        val fragment = n.c.F(n2)
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment $n2")
            return
        }
        // Passes the entry's o value together with the result's n and o fields.
        fragment.q(o2, a.n, a.o)
    }

    /**
     * Builds an r.d_2 spec from f2, runs the delegate's animation through w.k_2.a, and returns
     * COROUTINE_SUSPENDED unchanged so that the caller suspends.
     */
    override fun A(m1: v.m1_2, f1: Float, f2: Float, k: xe.k_2, f: w.f_2): Any? {
        val a3 = w.k_2.a(m1, f1, r.d_2.b(0f, f2, 28), this.delegate as r.u_2, k, f)
        return if (a3 === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) a3 else a3 as w.a_2
    }

    override fun b(): Boolean {
        this.delegate as b5.e
        return false
    }

    override fun c(p: r.p_2, p1: r.p_2, p2: r.p_2): Long {
        return (this.delegate as b5.e).c(p, p1, p2)
    }

    fun findClass(b: sg.b_2, metadataVersion: pg.e): cm.a_2? {
        // Turns nested-class dots into '$', so "Outer.Inner" becomes "Outer$Inner".
        val relativeName = xh.s_2.E0(b.b.a.a, '.', '$')
        val a2 = b.a
        // A root package adds no prefix. Package "a.b" gives "a.b.Outer$Inner".
        val className = if (!a2.a.c()) "$a2.$relativeName" else relativeName
        // Returns null when the class cannot be found or jk.g_2.x yields nothing.
        val c = ib.g_2.V(this.delegate as ClassLoader, className)
        if (c != null) {
            val k = jk.g_2.x(c)
            if (k != null) {
                return cm.a_2(23, k)
            }
        }
        return null
    }

    override fun j(l: Long, p: r.p_2, p1: r.p_2, p2: r.p_2): r.p_2 {
        return (this.delegate as b5.e).j(l, p, p1, p2)
    }

    /**
     * All Long arguments pack x in the high 32 bits and y in the low 32 bits, and the result is
     * packed the same way.
     */
    override fun p(k: k3.k_2, j: Long, m: k3.m_2, j2: Long): Long {
        val a2 = ((this.delegate as xe.a_2).invoke() as k3.j_2).a
        // x adds the high half of the delegate's offset to k.a and uses the high halves of j2 and
        // j. Layout direction matters only for this axis.
        val x = u.b_2.a(k.a + (a2 shr 32).toInt(), (j2 shr 32).toInt(), (j shr 32).toInt(), m == k3.m_2.Ltr)
        // y uses the low halves and always passes true.
        val y = u.b_2.a(
            k.b + (a2 and 4294967295L).toInt(),
            (j2 and 4294967295L).toInt(),
            (j and 4294967295L).toInt(),
            true
        )
        // For x = 10 and y = 20, the result is (10 shl 32) or 20.
        return (x.toLong() shl 32) or (y.toLong() and 4294967295L)
    }

    override fun q(p: r.p_2, p1: r.p_2, p2: r.p_2): r.p_2 {
        return (this.delegate as b5.e).q(p, p1, p2)
    }

    override fun x(l: Long, p: r.p_2, p1: r.p_2, p2: r.p_2): r.p_2 {
        return (this.delegate as b5.e).x(l, p, p1, p2)
    }

    companion object {
        @JvmStatic
        fun fromSymbol(s: String?): ObjectWrapper {
            // A one-character symbol is mapped through pb.d2_2.e. Null, empty or longer input
            // gives UNINITIALIZED.
            val status = if (!TextUtils.isEmpty(s) && s!!.length <= 1) pb.d2_2.e(s[0]) else pb.a2_2.UNINITIALIZED
            return ObjectWrapper(status)
        }
    }
}
