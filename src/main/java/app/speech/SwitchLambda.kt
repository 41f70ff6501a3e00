/*
 * Runs one of many small actions chosen by the integer kind, using two untyped captured values
 * that each branch casts to the types it needs. Many branches only build a log message from the
 * two values. Others have side effects or return computed values: they send to a channel, launch a
 * coroutine, restart or stop speech listening, compile a database statement, compute a packed
 * position, or build an ordering of children. Nothing runs at construction; the work happens on
 * each call to invoke. Passing values whose runtime types do not match the kind makes a cast throw
 * when invoke runs.
 */
package app.speech

import ai.config.ProcessResult
import api.ApiNode
import app.chat.Conversation
import app.config3.ConfigManager
import app.database.DatabaseConnection
import app.db2.Database
import app.db2.StatementBinder
import com.google.android.gms.internal.measurement.l4_2
import com.google.android.gms.internal.measurement.q6_2
import events.ErrorEvent
import filters.RemovalPredicate
import io.ktor.http.ContentType
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import mime.MimeType
import recognition.RecognitionState
import session.SpeechSession
import xml.codec.b1_2
import xml.codec.e1_2
import xml.codec.w0_2
import vj.j0_2
import vj.l0_2
import vj.p0_2
import vj.r_2
import vj.s_2
import vj.w_2
import w0.e3_2
import w0.r0_2

/**
 * The kind selects the branch in invoke, and first and second are kept exactly as given. They are
 * read again on every call, so a repeated invoke sees the current state of any mutable object it
 * holds.
 */
class SwitchLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : () -> Any? {

    /**
     * The generic casts, such as SendChannel<Any?> and the suspend block type, cannot be checked
     * at runtime, so a wrong element type surfaces later at the use site rather than here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Each branch runs its block immediately, so the when yields the block's last expression.
        // A kind with no branch of its own, including a negative kind or one above 28, falls to
        // the final else, which casts first to xh.j_2 and passes second as a CharSequence.
        return when (kind) {

                    // Branches that only build a message, such as this one, return a String and
                    // touch no state. The length here counts characters of the result, not bytes.
                    27 -> ({
                        val file = first as File
                        val result = second as String
                        "API client returned result for file: ${file.name}, result length=${result.length}"
                    })()

                    // isActive is read from the scope's context at the moment invoke runs, not
                    // when the lambda was created.
                    26 -> ({
                        val file = first as File
                        val context = second as CoroutineScope
                        "API processing job started for file: ${file.name}, isActive=${context.coroutineContext.isActive}"
                    })()

                    // Only the list size is used, so the elements may be of any type.
                    25 -> ({
                        val k = first as List<*>
                        val outputFile = second as File
                        val r = k.size
                        "Flushing and saving $r audio chunks to file: ${outputFile.name}"
                    })()

                    24 -> ({
                        val reason = first as String
                        val state = second as RecognitionState
                        "stopRecognize by $reason with state: $state"
                    })()

                    // The code and result are read from the ProcessResult each time the message is
                    // built.
                    23 -> ({
                        val source = first as String
                        val outcome = second as ProcessResult
                        val n = outcome.code
                        val result = outcome.result
                        "processSpeechResult $source with result: $n, $result"
                    })()

                    // Kinds 22 and 21 share the same message prefix: this one names the
                    // ConfigManager region, while 21 names a preferences value passed in as a
                    // string.
                    22 -> ({
                        val d = first as ApiNode
                        val k = second as ConfigManager
                        "getApiNodeByRegionOrTimezone return ${d.address} based on region: ${k.region}"
                    })()

                    21 -> ({
                        val node = first as ApiNode
                        val value = second as String
                        "getApiNodeByRegionOrTimezone return ${node.address} based on preferences value: $value"
                    })()

                    20 -> ({
                        val defaultLang = first as String
                        val k = second as ConfigManager
                        // The current language and its config are read from the ConfigManager at
                        // invoke time, so they can differ from their values when the lambda was
                        // made.
                        val currentLang = k.currentLang
                        val currentLangConfig = k.currentLangConfig
                        "Language to use: default: $defaultLang, currentLang: $currentLang, currentLangConfig: $currentLangConfig"
                    })()

                    19 -> ({
                        val value = first as e3_2
                        val p = second as r0_2
                        // If value equals p.a, nothing happens and Unit is returned. Only a
                        // different value calls P0 with p.b and a RemovalPredicate built from kind
                        // 20 and the value, then calls s on p.c, but only if both p.c and its a
                        // are non-null.
                        if (value != p.a) {
                            je.q_2.P0(p.b, RemovalPredicate(20, value))
                            val b = p.c
                            if (b != null) {
                                val a = b.a
                                if (a != null) {
                                    a.s(b, null)
                                }
                            }
                        }
                        Unit
                    })()

                    18 -> ({
                        val this_descriptors = first as tj.k0_2
                        val i = second as p0_2
                        // Returns whatever e yields for i.a; nothing is cast or checked here.
                        this_descriptors.f.e(i.a)
                    })()

                    0 -> ({
                        val this_initialize = first as SpeechController
                        val original = second as ActionType
                        // While the controller is already running, the error event with code 21
                        // goes to the listener and original is not called at all.
                        if (this_initialize.running) {
                            this_initialize.listener.notifyError(null, ErrorEvent(21))
                        } else {
                            // original runs first. The listening flag is read after it, so any
                            // change original makes to that flag decides whether listening
                            // restarts, tagged "initialize()", or stops.
                            original.invoke()
                            if (this_initialize.listening) {
                                this_initialize.startListening("initialize()")
                            } else {
                                this_initialize.stopListening(null)
                            }
                        }
                        Unit
                    })()

                    1 -> ({
                        val controller = first as SpeechController
                        // controller.language is read when the message is built; the secondary
                        // constructor stores the controller as first and the language as second.
                        val convertedLanguage = second as String
                        "Setting speech recognition language to: $convertedLanguage (converted from: ${controller.language})"
                    })()

                    2 -> ({
                        val channel = first as SendChannel<Any?>
                        // trySend never suspends. Its result is not checked, so on a full or
                        // closed channel the value is not delivered and invoke still returns Unit.
                        channel.trySend(second)
                        Unit
                    })()

                    3 -> ({
                        val this_launch = first as CoroutineScope
                        val block = second as suspend CoroutineScope.() -> Unit
                        // With UNDISPATCHED the block starts on the calling thread at once and
                        // runs until its first suspension. The returned Job is not kept, so its
                        // lifetime and cancellation follow the scope.
                        this_launch.launch(start = CoroutineStart.UNDISPATCHED) { block() }
                        Unit
                    })()

                    4 -> ({
                        val this_valueAt = first as s0.o0_2
                        val sizeState = second as z0.t0
                        // r is taken once from the current value of sizeState. Its high 32 bits
                        // are later used as a width and compared against zero through k3.l_2.a.
                        val r = (sizeState.value as k3.l_2).a
                        // Packed unspecified offset, returned when no position can be computed
                        var candidateIndexOf = 9205357640488583168L
                        val dragPosition = this_valueAt.i()
                        // The packed result is replaced only when every lookup in the chain below
                        // is non-null, the text is non-empty and a handle maps to a known branch.
                        // Otherwise the initial value is wrapped and returned.
                        if (dragPosition != null) {
                            val position = dragPosition.a
                            val graph = this_valueAt.m()
                            if (graph != null && graph.o_3.length != 0) {
                                val handle = this_valueAt.q.value as h0.k0_2?
                                val branch = if (handle == null) -1 else s0.q0_2.`$SwitchMap$h0$k0_2`[handle.ordinal]
                                if (branch != -1) {
                                    // Branches 1 and 2 take the high 32 bits of n().b, branch 3
                                    // takes the low 32 bits, and any other branch throws q6_2. For
                                    // example, with b = 0x0000000500000009, branch 1 gives 5 and
                                    // branch 3 gives 9.
                                    val anchor = if (branch != 1 && branch != 2) {
                                        if (branch != 3) {
                                            throw q6_2(0)
                                        }
                                        this_valueAt.n().b and 0xffffffffL
                                    } else {
                                        this_valueAt.n().b shr 32
                                    }
                                    val anchorOffset = anchor.toInt()
                                    val layout = this_valueAt.d
                                    if (layout != null) {
                                        val anchorPos = layout.d()
                                        if (anchorPos != null) {
                                            val layoutRC = this_valueAt.d
                                            if (layoutRC != null) {
                                                val p = layoutRC.a.a
                                                if (p != null) {
                                                    // The mapped anchor offset is passed to a8.a_2.p
                                                    // together with 0 and the paragraph text length
                                                    // before the line lookup.
                                                    val startPara = a8.a_2.p(this_valueAt.b.b(anchorOffset), 0, p.o_3.length)
                                                    // The drag x coordinate is the float stored in the
                                                    // high 32 bits of the packed value that anchorPos.d
                                                    // returns for the position.
                                                    val dragX = Float.fromBits((anchorPos.d(position) shr 32).toInt())
                                                    val paragraphIntrinsics = anchorPos.a
                                                    val charSequence = paragraphIntrinsics.b
                                                    val lineOf = charSequence.d(startPara)
                                                    val startYP = paragraphIntrinsics.d(lineOf)
                                                    val endYP = paragraphIntrinsics.e(lineOf)
                                                    // min and max give ordered bounds even when the
                                                    // value from d is greater than the value from e for
                                                    // the line.
                                                    val lineNP = a8.a_2.o(dragX, min(startYP, endYP), max(startYP, endYP))
                                                    // A result is written when r compares equal to 0 or
                                                    // the gap between dragX and lineNP is at most half
                                                    // the high-half width, using integer division. For
                                                    // example, a width of 41 gives a limit of 20, so a
                                                    // gap of 25 leaves the result unspecified.
                                                    if (k3.l_2.a(r, 0L) || !(abs(dragX - lineNP) > (r shr 32).toInt() / 2)) {
                                                        val startWord = charSequence.f(lineOf)
                                                        // This is the midpoint between the line values from
                                                        // f and b; for example, 10 and 30 give 20.
                                                        val midPoint = (charSequence.b(lineOf) - startWord) / 2 + startWord
                                                        // The float bits of lineNP go into the high 32 bits
                                                        // and the float bits of midPoint into the low 32
                                                        // bits.
                                                        candidateIndexOf = (lineNP.toRawBits().toLong() shl 32) or
                                                                (midPoint.toRawBits().toLong() and 0xffffffffL)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        t1.b_2(candidateIndexOf)
                    })()

                    5 -> ({
                        val this_deleteConversationWithId = first as Conversation
                        val e = second as Exception
                        "Failed to delete conversation ${this_deleteConversationWithId.id}: ${e.message}"
                    })()

                    6 -> ({
                        val contentType = first as ContentType
                        val mimeType = second as MimeType
                        "response with content type: $contentType with mime: $mimeType"
                    })()

                    // node.J is recomputed from node.E on every call, using c.n.d(), the layout
                    // direction and c itself, and the previous value is overwritten.
                    7 -> ({
                        val node = first as t.n_2
                        val c = second as n2.i0_2
                        node.J = node.E.a(c.n.d(), c.layoutDirection, c)
                        Unit
                    })()

                    8 -> ({
                        val this_buildTree = first as Ref.ObjectRef<Any?>
                        // The result is handed back through the ObjectRef, so the caller reads
                        // element after invoke; invoke itself returns Unit.
                        this_buildTree.element = n2.k_2.h(second as t.i0_2, l2.f1_2.a)
                        Unit
                    })()

                    9 -> ({
                        val error = first as l4_2
                        // simpleName comes from the runtime class, so a subclass shows its own
                        // name. An anonymous class has no simple name and prints as null.
                        val errorText = second as String
                        "Server-side network error - ${error.javaClass.kotlin.simpleName}: $errorText"
                    })()

                    10 -> ({
                        val this_valueStringify = first as tj.f1_2
                        val value = second as w0_2
                        // Returns whatever uj.f_2 produces for a new e1_2 built from the receiver
                        // and value's q and r.
                        uj.f_2(e1_2(this_valueStringify, value.q, value.r))
                    })()

                    11 -> ({
                        val this_encodeElement = first as b1_2
                        val value = second as vj.c0_2
                        val text = a8.a_2.W(this_encodeElement.z())
                        val delimiters = value.z
                        // copyOf hands the call a separate array, so value.z itself is not passed
                        // along.
                        xh.l_2.p1(text, delimiters.copyOf(), 0, 6)
                    })()

                    12 -> ({
                        val this_validString = first as Ref.IntRef
                        // The digit count is read from the IntRef when the message is built, so it
                        // reflects updates made after the lambda was created.
                        val length = second as ui.f_2
                        "Only found ${this_validString.element} digits in a row, but need to parse ${length.b()}"
                    })()

                    13 -> ({
                        val this_openStatement = first as Database
                        val conn = second as DatabaseConnection?
                        this_openStatement.driver?.getConnection() ?: conn!!
                    })()

                    14 -> ({
                        val this_connectToDatabase = first as Database
                        val sql = second as String
                        // Each call compiles the SQL again and wraps it in a new StatementBinder.
                        StatementBinder(this_connectToDatabase.getDatabase().compileStatement(sql))
                    })()

                    15 -> ({
                        val this_MessageFactoryImp = first as vj.h_2
                        val coder = second as tj.k0_2
                        val descriptor = this_MessageFactoryImp.E
                        val n3 = this_MessageFactoryImp.n
                        // When descriptor.d() equals dj.k_2.f, n3.r is returned directly.
                        // Otherwise coder.a is asked with the namespace of n3.o.
                        if (descriptor.d() == dj.k_2.f) n3.r else coder.a(n3.o.namespace, descriptor)
                    })()

                    16 -> ({
                        val structure = first as vj.t_2
                        val coder = second as tj.y_2
                        val descOrder = structure.r
                        val descriptor = descOrder.j
                        val descNamespaces = descOrder.a
                        val cfg = (descriptor as Lazy<*>).value as Collection<*>?
                        if (cfg == null) {
                            val ignoreMissingDescriptors = coder.config.f.E()
                            // The sentinel is Int.MAX_VALUE when E() is true and -1 otherwise.
                            // When no child is selected, it ends up reported to s_2 as -1.
                            var outputKind = if (ignoreMissingDescriptors) Int.MAX_VALUE else -1
                            val numChildren = descNamespaces.h()
                            val entryNsInfo = ArrayList<vj.z_2>(numChildren)
                            var o0 = -3
                            var i = 0
                            while (i < numChildren) {
                                val h = vj.h_2(coder.config, structure, i, null, null, 56)
                                val f = coder.config.f.n(h, h)
                                val output = coder.config.g.c(f, h, h, true, w_2(f, h, h, coder, true))
                                // o0 keeps the index of the last child whose t is true, and stays
                                // -3 if there is none.
                                if (h.t == true) o0 = i
                                // A later qualifying child overwrites an earlier one, so the
                                // selected index is the last match.
                                if ((h.y && output is r_2)
                                    || (outputKind < 0 && ignoreMissingDescriptors && output is r_2)
                                ) {
                                    outputKind = i
                                }
                                entryNsInfo.add(output)
                                i++
                            }
                            s_2(
                                structure, entryNsInfo,
                                if (outputKind == Int.MAX_VALUE) -1 else outputKind,
                                o0, null, null
                            )
                        } else {
                            // With a configured order, each slot of prevL is filled by walking
                            // every root from uh.f_2.O together with the nodes collected by
                            // uh.f_2.t. vj.t_2.E writes the slots and updates indexbasedL and o0
                            // through the IntRefs.
                            val size = structure.r()
                            val prevL = arrayOfNulls<vj.z_2>(size)
                            val strategy = coder.config.f
                            val indexbasedL = Ref.IntRef()
                            // The values are wrapped in IntRefs so that vj.t_2.E can update them
                            // across calls.
                            indexbasedL.element = if (!strategy.E()) -3 else Int.MAX_VALUE
                            val o0 = Ref.IntRef()
                            o0.element = -3

                            for (j0 in uh.f_2.O(cfg, structure.r())) {
                                // A fresh visited array, sized from uh.f_2.u plus one, is created
                                // for each root, so marks do not carry over between roots.
                                val visited = BooleanArray(uh.f_2.u(j0) + 1)
                                val prevs = ArrayList<j0_2>()
                                prevs.add(j0)
                                uh.f_2.t(j0, visited, prevs)
                                for (dependency in prevs) {
                                    vj.t_2.E(dependency, prevL, coder, structure, indexbasedL, strategy, o0)
                                }
                            }

                            val unsortedColumns = je.p_2.T0(prevL)
                            // Every slot must be filled before strategy.b sees the columns; an
                            // empty slot throws IllegalArgumentException.
                            for (column in unsortedColumns) {
                                if (column == null) {
                                    throw IllegalArgumentException("null element found in $unsortedColumns.")
                                }
                            }
                            val sorted = strategy.b(cfg, unsortedColumns)
                            // The comparison uses equals. Only when strategy.b returns a different
                            // order is prevL passed to r0 over its full range with null and then
                            // rebuilt from the new order.
                            if (cfg != sorted) {
                                println("Order constraints updated for validity")
                                je.p_2.r0(0, size, null, prevL)
                                for (j0 in uh.f_2.O(sorted, structure.r())) {
                                    val visited = BooleanArray(uh.f_2.u(j0) + 1)
                                    val prevs = ArrayList<j0_2>()
                                    prevs.add(j0)
                                    uh.f_2.t(j0, visited, prevs)
                                    for (dependency in prevs) {
                                        vj.t_2.E(dependency, prevL, coder, structure, indexbasedL, strategy, o0)
                                    }
                                }
                            }

                            // The rebuilt table is checked again, so a slot the new order leaves
                            // empty also throws.
                            for (i in 0 until size) {
                                if (prevL[i] == null) {
                                    throw IllegalArgumentException("null element found in $prevL.")
                                }
                            }
                            val columns = je.p_2.T0(prevL)

                            val order = uh.f_2.O(sorted, structure.r())
                            val swaps = uj.d_2(columns.size)
                            val size2 = descNamespaces.h()
                            val dependents = arrayOfNulls<j0_2>(size2)
                            val curtain = ArrayList<j0_2>(descNamespaces.h())
                            val closed = ArrayList<j0_2>(descNamespaces.h())

                            // Nodes with an empty b list are handed to uh.f_2.v. Any index still
                            // lacking a node afterwards gets a fresh j0_2, placed in closed when
                            // the switch map gives 1 and in curtain otherwise.
                            for (node in order) {
                                if (node.b.isEmpty()) {
                                    uh.f_2.v(dependents, columns, closed, curtain, node)
                                }
                            }
                            for (nodeid in 0 until size2) {
                                if (dependents[nodeid] == null) {
                                    val node = j0_2(nodeid)
                                    dependents[nodeid] = node
                                    val derp = (columns[nodeid] as vj.z_2).u()
                                    when (l0_2.`$SwitchMap$tj$v_2`[derp.ordinal]) {
                                        1 -> closed.add(node)
                                        else -> curtain.add(node)
                                    }
                                }
                            }

                            // Orders the children so that each one follows the children it depends on
                            val swooshes = IntArray(descNamespaces.h()).apply { fill(-1) }
                            // swooshes maps a position to a child index and s1norm maps a child
                            // index to its position. The value -1 means not placed yet, which
                            // rankOf relies on.
                            val s1norm = IntArray(descNamespaces.h()).apply { fill(-1) }
                            val topo = ArrayList<vj.h0_2>(columns.size)
                            var position = 0
                            // closed is processed before curtain and position keeps counting
                            // across both, so every closed child comes before every curtain child.
                            for (narp in arrayOf(closed, curtain)) {
                                val open = ArrayList<j0_2>(narp.size)
                                val close0 = ArrayList<j0_2>(narp.size)
                                val closx = ArrayList<j0_2>(narp.size)
                                for (node in narp) {
                                    // Nodes are split by the ordinal of d into three groups, and
                                    // any other ordinal throws q6_2.
                                    when (node.d.ordinal) {
                                        0 -> open.add(node)
                                        1 -> close0.add(node)
                                        2 -> closx.add(node)
                                        else -> throw q6_2(0)
                                    }
                                }
                                // Each open child adds an h0_2 of its index paired with -2 and
                                // records a pair through swaps.d with every close0 and closx
                                // child. Each closx child adds the mirrored h0_2 and pairs with
                                // close0 through swaps.b.
                                for (x in open) {
                                    val outChild = x.a
                                    topo.add(vj.h0_2(outChild, -2))
                                    for (it in close0) swaps.d(outChild, it.a)
                                    for (it in closx) swaps.d(outChild, it.a)
                                }
                                for (x in closx) {
                                    val incopy = x.a
                                    topo.add(vj.h0_2(-2, incopy))
                                    for (it in close0) swaps.b(incopy, it.a)
                                }

                                // The three groups are placed in the order open, close0, closx.
                                // Within a group, placement starts from nodes whose dependencies
                                // all lie outside that group.
                                for (perverse in arrayOf(open, close0, closx)) {
                                    val visited = BooleanArray(columns.size)
                                    for (node in perverse) visited[node.a] = true
                                    // Nodes that depend on nothing in this group can be placed first
                                    val ready = ArrayList<j0_2>(perverse.size)
                                    for (node in perverse) {
                                        if (node.b.none { visited[it.a] }) ready.add(node)
                                    }
                                    val visitedtoo = BooleanArray(columns.size)

                                    // A node with a dependency that is not placed yet ranks after all others
                                    fun rankOf(node: j0_2): Int {
                                        val nodeIndex = node.a
                                        if (!visitedtoo[nodeIndex]) {
                                            if (node.b.any { s1norm[it.a] < 0 }) {
                                                return descNamespaces.h()
                                            }
                                            visitedtoo[nodeIndex] = true
                                        }
                                        return nodeIndex
                                    }

                                    while (ready.isNotEmpty()) {
                                        val pick = if (ready.isEmpty()) {
                                            -1
                                        } else if (ready.size == 1) {
                                            0
                                        } else {
                                            var best = rankOf(ready[0])
                                            var bestIndex = 0
                                            for (candidate in 1 until ready.size) {
                                                val rank = rankOf(ready[candidate])
                                                // Only a strictly smaller rank replaces the best, so
                                                // on a tie the node earliest in ready wins.
                                                if (best.compareTo(rank) > 0) {
                                                    best = rank
                                                    bestIndex = candidate
                                                }
                                            }
                                            bestIndex
                                        }
                                        // The picked node takes the next position. Each dependent
                                        // in c gets a swaps.b entry, but joins ready only if it is
                                        // in the current group and not already queued.
                                        val deppe = ready.removeAt(pick)
                                        val bb = deppe.a
                                        swooshes[position] = bb
                                        s1norm[bb] = position
                                        position++
                                        for (s in deppe.c) {
                                            swaps.b(s.a, bb)
                                            if (visited[s.a] && !ready.contains(s)) {
                                                ready.add(s)
                                            }
                                        }
                                    }
                                }
                            }

                            // In this path the Int.MAX_VALUE sentinel becomes -3, unlike the -1
                            // used in the path without a configured order.
                            s_2(
                                structure, columns,
                                if (indexbasedL.element == Int.MAX_VALUE) -3 else indexbasedL.element,
                                o0.element,
                                s1norm,
                                swaps
                            )
                        }
                    })()
                    17 -> ({
                        val serial = first as tj.y_2
                        val this_closeTag = second as vj.o0_2
                        val tagRule = this_closeTag.o
                        // Like a child in kind 16, but the flag passed to g.c and w_2 is false
                        // instead of true.
                        val cfg = serial.config.f.n(tagRule, tagRule)
                        serial.config.g.c(
                            cfg, tagRule, tagRule, false,
                            w_2(
                                cfg, tagRule, tagRule, serial, false
                            )
                        )
                    })()
                    28 -> ({
                        val this_transform = first as SpeechSession
                        val value = second as Ref.ObjectRef<*>
                        // The element must be a collection of strings, otherwise the cast throws.
                        // It is copied into an array before being handed to the UI, and invoke
                        // returns Unit.
                        this_transform.ui.handleRecognitionResults((value.element as Collection<String>).toTypedArray())
                        Unit
                    })()
                    else -> (first as xh.j_2).a(second as CharSequence)
                }
    }

    /**
     * Builds kind 3, with the scope stored as first and the block as second.
     */
    constructor(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) : this(3, scope, block)

    /**
     * The arguments are swapped on storage: the language is given first here but stored as second,
     * and the controller is stored as first.
     */
    constructor(convertedLanguage: String, controller: SpeechController) : this(1, controller, convertedLanguage)
}
