/*
 * Dispatches on a fixed case number to one of many unrelated small tasks, each casting the
 * captured payload to the one type it expects. Some branches only format log text, some fire
 * callbacks or release sockets and sessions, and others compute and return a value such as a list
 * of classpath roots. Because the branch is chosen once at construction, each instance repeats the
 * same work on every call. A payload of the wrong type for its case throws ClassCastException.
 */
package app.devicecontrol

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import io.ktor.client.HttpClient

import java.io.File
import java.net.URI
import java.util.ArrayList
import java.util.Collections
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

import app.routing.y0_2

import t.j1_2
import t.s1_2

import app.remote2.SocketConnection
import app.remote2.ConnectedAck

import app.gesture.b1_2

import app.log.Logger2
import app.network5.KtorNetworkClient
import app.net.status.Singleton
import app.chat2.ConversationRepository
import voice.view.state.VoiceViewComposeUiState
import upnp.discovery.SsdpDiscoverer

// Runs one of several small lambda bodies, chosen by caseId, on the captured payload.
class SwitchAction(private val caseId: Int, private val payload: Any?) : () -> Any? {

    /**
     * Cases 0 to 28 are matched explicitly and every other value, negatives included, falls to the
     * else branch; the result type depends on the branch, with Unit for branches that only cause
     * effects.
     */
    override fun invoke(): Any? = when (caseId) {
        0 -> "error in decoding key: ${(payload as ConnectedAck).data}"
        1 -> {
            zj.d_2.b(payload as ok.i)
            Unit
        }
        2 -> {
            (payload as ok.e).h!!.d()
            Unit
        }
        3 -> (payload as q0.m_2).b.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        4 -> {
            // Passing false for fullEditor makes this a minimal connection rather than a full
            // editor.
            BaseInputConnection((payload as q0.t_2).a, false)
        }
        5 -> " onResults processing result: ${payload as Bundle}"
        6 -> {
            // Each locale becomes its BCP 47 tag, so a Locale for en_US is logged as en-US.
            val i = (payload as Set<*>).map { (it as Locale).toLanguageTag() }
            "getFallbackLocales: Installed locales: $i"
        }
        7 -> {
            val voiceUiState = payload as VoiceViewComposeUiState
            // A click while processing is ignored rather than queued.
            if (voiceUiState.isProcessing.not()) {
                voiceUiState.onMicrophoneClick.invoke()
            }
            Unit
        }
        8 -> {
            val scanner = payload as qk.h_2
            val classpath = scanner.p
            val locateClass = scanner.q

            // Directory roots come from "file" URLs, jar roots from the manifests inside jars.
            val resources = Collections.list(classpath.getResources(""))
            // The result lists directory roots first, then jar roots; URLs with other protocols
            // are dropped. Directory pairs hold locateClass first, while jar pairs hold it inside
            // the root.
            resources.mapNotNull { url ->
                if (url.protocol == "file") {
                    val path = File(url.toURI()).toString()
                    val classpathRoot = pb.a0_2.h(path)
                    Pair(locateClass, classpathRoot)
                } else {
                    null
                }
            } + Collections.list(classpath.getResources("META-INF/MANIFEST.MF"))
                .mapNotNull { url ->
                    val urlString = url.toString()
                    if (!urlString.startsWith("jar:file:")) {
                        return@mapNotNull null
                    }
                    // The last "!" separates the jar path from the entry path inside it; without
                    // one the URL is skipped.
                    val indexOfLast = urlString.lastIndexOf("!")
                    if (indexOfLast == -1) {
                        return@mapNotNull null
                    }

                    // Index 4 skips the "jar:" prefix, so
                    // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" gives "file:/a/b.jar".
                    val subString = urlString.substring(4, indexOfLast)
                    val file = File(URI.create(subString))
                    val classpathRoot = qk.b_2.e(pb.a0_2.h(file.toString()), locateClass, qi.f0_2(11))
                    Pair(classpathRoot, qk.h_2.s)
                }
        }
        9 -> {
            r.d_2.l((payload as CoroutineScope).coroutineContext)
        }
        10 -> {
            val state = payload as y0_2
            val animation = state.r_3
            // toLong truncates, so an animation value of 12.7 stores 12; with no animation s
            // resets to 0.
            state.s = if (animation != null) (animation.l.value as Number).toLong() else 0L
            Unit
        }
        11 -> {
            // Cases 11 and 12 run the same sequence on two node types: clear one field, then call
            // l, k and j in that order, and return true.
            val node = payload as r0.i
            node.Q = null
            n2.k_2.l(node)
            n2.k_2.k(node)
            n2.k_2.j(node)
            true
        }
        12 -> {
            val node = payload as r0.n_2
            node.M = null
            n2.k_2.l(node)
            n2.k_2.k(node)
            n2.k_2.j(node)
            true
        }
        13 -> (payload as o4.n_2).Q(":memory:")
        14 -> "updatePendingResponse pendingResponse: ${(payload as ConversationRepository).pendingMessage.value}"
        15 -> {
            val socket = (payload as SsdpDiscoverer).socket
            // With no socket the safe call does nothing.
            socket?.close()
            Unit
        }
        16 -> {
            val i = (payload as kotlin.jvm.internal.a0_2).n
            "Server: File streaming completed. Total bytes sent: $i"
        }
        17 -> {
            val node = payload as s1_2
            val config = n2.k_2.h(node, j1_2.a) as t.i?
            node.N = config
            // O is rebuilt from config's four fields, or set to null along with N, so both fields
            // always reflect the same lookup.
            node.O = if (config != null) t.h_2(config.a, config.b, config.c, config.d) else null
            Unit
        }
        18 -> {
            (payload as h7.r_2).a.e.value as l7.f_2
        }
        19 -> {
            val overlayController = payload as SocketConnection
            Logger2.verbose(overlayController.logger) { "Socket: disconnect" }
            // The flag drops first; after cancelling, session and outbox are nulled so a repeated
            // disconnect skips both cancel calls.
            overlayController.connected = false
            overlayController.session?.cancel()
            overlayController.session = null
            overlayController.outbox?.cancel()
            overlayController.outbox = null
            Unit
        }
        20 -> "Unexpected end of input: yet to parse ${(payload as ui.f_2).b()}"
        21 -> "Unexpected end of input: yet to parse '${(payload as ui.n_2).a}'"
        22 -> {
            // The nullable cast lets a null result pass through.
            gi.y_2.a((payload as gi.t_2).tryReceive_PtdJZtk()) as b1_2?
        }
        23 -> {
            n2.k_2.j(payload as v0.a_2)
            Unit
        }
        24 -> {
            val client = payload as HttpClient
            KtorNetworkClient(client)
        }
        25 -> {
            payload as Singleton
        }
        26 -> {
            tl.c_2.W(payload as vj.z_2)
        }
        27 -> {
            val descriptor = payload as vj.b0_2
            val fixedSmartHomeTypes = vj.b0_2.D
            val fixedDeviceTypes = descriptor.r.a
            // The || short-circuits, so descriptor.D().A() is only evaluated when c0 returns
            // false.
            je.p_2.c0(fixedDeviceTypes, fixedSmartHomeTypes) || descriptor.D().A()
        }
        28 -> {
            val descriptor = payload as vj.m0_2
            val size = descriptor.r()
            val forcePolymorphic = descriptor.z
            // Capacity is preset to size; a size of 0 skips the loop and returns an empty list.
            val mapIndexed = ArrayList<Any?>(size)
            var index = 0
            while (index < size) {
                val i = index++
                // The first element is written as an attribute, the rest as elements.
                val parentId = i == 0
                val elementKey = if (parentId) tj.v_2.Attribute else tj.v_2.Element
                val elementInfo = vj.h_2(
                    forcePolymorphic.getConfig(),
                    descriptor,
                    i,
                    null,
                    elementKey,
                    40
                )
                val themeType = forcePolymorphic.getConfig().f.n(elementInfo, elementInfo)
                val kParameter1 = forcePolymorphic.getConfig().g
                // Each entry uses the same elementInfo in both positions, with parentId true only
                // for index 0.
                val value = kParameter1.c(themeType, elementInfo, elementInfo, parentId, vj.w_2(themeType, elementInfo, elementInfo, forcePolymorphic, parentId))
                mapIndexed.add(value)
            }
            mapIndexed
        }
        else -> {
            val u = payload as x0.u_2
            val mulFixedOnes = ib.g_2.D(x0.v_2.d, x0.v_2.e_2, u.a())
            k3.f_2(mulFixedOnes)
        }
    }
}
