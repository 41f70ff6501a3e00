/*
 * Runs one of twelve coroutine bodies, picked by kind: a packed float pair sent to a2_2.a0 and
 * negated when flagged, two awaited calls in order, a flow collection, a call on an r.c_2 with
 * 0.0f, a SetAVTransportURI SOAP call, a snackbar timeout, sends and an emit on the view model, a
 * permission snackbar that can open app settings, recording handling, and speech recognition of a
 * file. invoke starts a fresh copy from create with a Unit result. Each body sets label before a
 * suspending call and returns COROUTINE_SUSPENDED if it suspends. The next invokeSuspend re-enters
 * at that label's branch, which rethrows any failure first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.gesture

import android.content.Intent
import android.net.Uri
import android.os.Build
import com.calrelix.sdk.asr.client.RecognizeTask
import com.calrelix.sdk.asr.client.RecognizeWithOptionsTask
import com.google.android.gms.internal.measurement.q6_2
import events.UiEvent
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import localization.Strings
import logging.LogHelper
import permissions.PermissionHandler
import recording.Recording
import screen.ScreenAction
import screen.ScreenUiState
import screen.ScreenViewModel
import soap.SoapActionClient
import transcription.LogMessage
import transcription.TranscriptionManager
import upnp.RendererService
import app.gesture.a2_2
import app.gesture.j1_2
import app.gesture.u_2
import w0.e3_2
import w0.h3
import w0.p3_2

/**
 * first and second hold the inputs of the chosen body and are cast to that body's types inside
 * invokeSuspend, so a caller must pass the pair its kind expects; a wrong type throws
 * ClassCastException. first is a var since kind 2 sets it after construction.
 */
class MultiCaseCoroutine(
    var first: Any?,
    val second: Any?,
    completion: Continuation<*>?,
    val kind: Int,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Builds kind 2 with first left null; create then stores its value argument there, and the
     * body reads it back as a CoroutineScope.
     */
    constructor(eff: v0.a_2, completion: Continuation<*>?) : this(null, eff, completion, 2)

    /**
     * Every copy keeps first, second and kind; only kind 2 also puts value into first. Any kind
     * outside 0 to 10 becomes 11, which invokeSuspend handles in its else branch.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (kind) {
        0 -> MultiCaseCoroutine(first, second, completion, 0)
        1 -> MultiCaseCoroutine(first, second, completion, 1)
        2 -> MultiCaseCoroutine(second as v0.a_2, completion).also { it.first = value }
        3 -> MultiCaseCoroutine(first, second, completion, 3)
        4 -> MultiCaseCoroutine(first, second, completion, 4)
        5 -> MultiCaseCoroutine(first, second, completion, 5)
        6 -> MultiCaseCoroutine(first, second, completion, 6)
        7 -> MultiCaseCoroutine(first, second, completion, 7)
        8 -> MultiCaseCoroutine(first, second, completion, 8)
        9 -> MultiCaseCoroutine(first, second, completion, 9)
        10 -> MultiCaseCoroutine(first, second, completion, 10)
        else -> MultiCaseCoroutine(first, second, completion, 11)
    }

    /**
     * p1 must be a CoroutineScope or the cast throws; the copy from create runs, not this
     * instance, so label starts at 0 on every invoke.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1 as CoroutineScope, p2 as Continuation<*>) as MultiCaseCoroutine).invokeSuspend(Result.success(Unit))

    /**
     * Resume point: 0 on first entry, then the number set just before the suspending call that was
     * in progress.
     */
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? = when (kind) {
        0 -> {
            val coroutineSuspended = COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val delta = first as u_2
                    // scale is -1 when delta.b is true and 1 otherwise; for example x 3.0 and y
                    // -2.0 become -3.0 and 2.0.
                    val scale = if (delta.b) -1.0f else 1.0f
                    val node = second as a2_2
                    val logic = node.a0
                    // delta.a packs two Float bit patterns into one Long, the first in the high 32
                    // bits and the second in the low 32 bits.
                    val packed = delta.a
                    // Both float halves of the packed value are negated when reversed.
                    val nx = Float.fromBits((packed shr 32).toInt()) * scale
                    val ny = Float.fromBits((packed and 0xFFFFFFFF).toInt()) * scale
                    // The 0xFFFFFFFFL mask stops sign extension: -2.0 has bit 31 set, so without
                    // the mask toLong would fill the high 32 bits with ones and wipe out nx.
                    val scaledPacked = (nx.toRawBits().toLong() shl 32) or
                            (ny.toRawBits().toLong() and 0xFFFFFFFFL)
                    label = 1
                    // The repacked pair goes to logic.b with false; if that call suspends, label 1
                    // resumes and only checks for failure.
                    if (logic.b(scaledPacked, false, this) === coroutineSuspended) return coroutineSuspended
                    Unit
                }

                1 -> {
                    result.throwOnFailure()
                    Unit
                }

                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        1 -> {
            val coroutineSuspended = COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    // job.Y is awaited first, and pending.e starts only after it returns normally;
                    // a failure from job.Y skips the second call.
                    val job = first as ei.k1_2
                    label = 1
                    if (job.Y(this) === coroutineSuspended) return coroutineSuspended
                    val pending = second as j1_2
                    label = 2
                    if (pending.e(this) === coroutineSuspended) return coroutineSuspended
                    Unit
                }

                // Resumed after job.Y suspended: once the failure check passes, this branch makes
                // the same pending.e call that label 0 would have made next.
                1 -> {
                    result.throwOnFailure()
                    val pending = second as j1_2
                    label = 2
                    if (pending.e(this) === coroutineSuspended) return coroutineSuspended
                    Unit
                }

                2 -> result.throwOnFailure()

                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        2 -> {
            val eff = second as v0.a_2
            val coroutineSuspended = COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val scope = first as CoroutineScope
                    // The scope comes from first, which create filled in, and the collector also
                    // gets 9 and eff.
                    val collector = an.o_2(9, eff, scope)
                    label = 1
                    // A suspension here lasts until collect returns; label 1 then only checks for
                    // failure.
                    if (eff.B.a().collect(collector, this) === coroutineSuspended) return coroutineSuspended
                    Unit
                }

                1 -> {
                    result.throwOnFailure()
                    Unit
                }

                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        3 -> {
            val coroutineSuspended = COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    // first must be a b0.r_2 whose c field is an r.c_2; either cast failing throws
                    // ClassCastException before label changes.
                    val animatable = (first as b0.r_2).c as r.c_2
                    label = 1
                    if (r.c_2.c(animatable, 0.0f, second as r.j_2, null, this, 12) === coroutineSuspended) return coroutineSuspended
                    Unit
                }

                1 -> {
                    result.throwOnFailure()
                    Unit
                }

                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        4 -> {
            val coroutineSuspended = COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val renderer = first as RendererService
                    // Argument map for the SetAVTransportURI action: InstanceID "0", the URI from
                    // second, and empty metadata.
                    val map = je.b0_2.T(
                        arrayOf(
                            Pair("InstanceID", "0"),
                            Pair("CurrentURI", second as String),
                            Pair("CurrentURIMetaData", ""),
                        )
                    )
                    label = 1
                    // If invokeAction suspends, label 1 resumes; both branches then fall through
                    // to the shared Unit result below.
                    if (SoapActionClient.invokeAction(renderer, "SetAVTransportURI", map, this) === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }

                1 -> result.throwOnFailure()

                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Unit
        }

        5 -> {
            val coroutineSuspended = COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    // A null first ends the body at once with Unit, before any waiting.
                    val snackbarData = first as e3_2? ?: return Unit
                    val visuals = snackbarData.a
                    // providerEnabled is true when visuals.b is non-null; it chooses the
                    // strokeType number and, below API 29, whether touch exploration can make the
                    // wait unlimited.
                    val providerEnabled = visuals.b != null
                    val gesture = second as o2.g_2?
                    val rawTimeoutMs = when (visuals.c.ordinal) {
                        0 -> 4_000L
                        1 -> 10_000L
                        2 -> Long.MAX_VALUE
                        else -> throw q6_2(0)
                    }
                    // The accessibility service may lengthen the timeout or make it unlimited.
                    val timeoutMs = gesture?.let { manager ->
                        val platformManager = (manager as o2.h_2).a
                        // Only a wait below Int.MAX_VALUE is adjusted, so ordinal 2 keeps
                        // Long.MAX_VALUE unchanged, while 4,000 or 10,000 fit the Int that the
                        // query below needs.
                        if (rawTimeoutMs < Int.MAX_VALUE) {
                            val strokeType =
                                if (providerEnabled) {
                                    7
                                } else {
                                    3
                                }
                            if (Build.VERSION.SDK_INT >= 29) {
                                // From API 29, o2.y0_2.a returns an Int; Int.MAX_VALUE is widened
                                // to Long.MAX_VALUE so it stays unlimited, and any other answer is
                                // used as the wait in milliseconds.
                                val queried = o2.y0_2.a(platformManager, rawTimeoutMs.toInt(), strokeType)
                                if (queried == Int.MAX_VALUE) Long.MAX_VALUE else queried.toLong()
                            } else if (providerEnabled &&
                                platformManager.isTouchExplorationEnabled()
                            ) {
                                // Below API 29 the wait becomes unlimited only when visuals.b is
                                // set and touch exploration is on; otherwise the 4,000 or 10,000
                                // ms stays.
                                Long.MAX_VALUE
                            } else {
                                rawTimeoutMs
                            }
                        } else rawTimeoutMs
                    } ?: rawTimeoutMs
                    label = 1
                    // After the wait, the continuation in snackbarData.b is resumed with Dismissed
                    // only if its v() returns true.
                    if (ei.f0_2.n(timeoutMs, this) === coroutineSuspended) return coroutineSuspended
                    val continuation = snackbarData.b
                    if (continuation.v()) continuation.resumeWith(Result.success(p3_2.Dismissed))
                    Unit
                }

                1 -> {
                    result.throwOnFailure()
                    // Locals from label 0 do not survive the suspension, so snackbarData is read
                    // again from first, which was non-null to reach the wait.
                    val continuation = (first as e3_2).b
                    if (continuation.v()) continuation.resumeWith(Result.success(p3_2.Dismissed))
                    Unit
                }

                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        6 -> {
            val coroutineSuspended = COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    // second must be a UiEvent; if send suspends, label 1 resumes and only checks
                    // for failure.
                    val channel = (first as ScreenViewModel).events
                    label = 1
                    if (channel.send(
                            second as UiEvent,
                            this,
                        ) === coroutineSuspended
                    ) {
                        return coroutineSuspended
                    }
                    Unit
                }

                1 -> {
                    result.throwOnFailure()
                    Unit
                }

                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        7 -> {
            val coroutineSuspended = COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    // The same pattern as kind 6, with second sent as a ScreenAction on the
                    // actions channel.
                    val channel = (first as ScreenViewModel).actions
                    label = 1
                    if (channel.send(
                            second as ScreenAction,
                            this,
                        ) === coroutineSuspended
                    ) {
                        return coroutineSuspended
                    }
                    Unit
                }

                1 -> {
                    result.throwOnFailure()
                    Unit
                }

                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        8 -> {
            val coroutineSuspended = COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    // second must be a ScreenUiState; a suspended emit resumes at label 1, which
                    // only checks for failure.
                    val flow = (first as ScreenViewModel).uiState
                    label = 1
                    if (flow.emit(
                            second as ScreenUiState,
                            this,
                        ) === coroutineSuspended
                    ) {
                        return coroutineSuspended
                    }
                    Unit
                }

                1 -> {
                    result.throwOnFailure()
                    Unit
                }

                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        9 -> {
            val hostState = first as h3
            val coroutineSuspended = COROUTINE_SUSPENDED
            val showResult = when (label) {
                0 -> {
                    result.throwOnFailure()
                    val message = Strings.get("permission_always_denied")
                    label = 1
                    // The value from h3.b, whether returned directly or delivered later in
                    // result.value, decides below whether settings open.
                    val shown = h3.b(hostState, message, this, 4)
                    if (shown === coroutineSuspended) return coroutineSuspended
                    shown
                }

                1 -> {
                    result.throwOnFailure()
                    // On resume the show result arrives as result.value and reaches the same check
                    // as the direct path.
                    result.value
                }

                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Only an ActionPerformed result opens settings; any other result ends the body with
            // Unit.
            if (showResult == p3_2.ActionPerformed) {
                val settingsNavigator = (second as PermissionHandler).appSettings
                val intent = Intent(
                )
                intent.setAction(
                    "android.settings.APPLICATION_DETAILS_SETTINGS"
                )
                // A "package" scheme URI with this app's own package name points the details
                // screen at this app.
                intent.setData(
                    Uri.fromParts(
                        "package",
                        settingsNavigator.context.getPackageName(),
                        null
                    )
                )
                intent.setFlags(
                    268435456
                )
                settingsNavigator.context.startActivity(
                    intent
                )
            }
            Unit
        }

        10 -> {
            val coroutineSuspended = COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val manager = first as TranscriptionManager
                    val recording = second as Recording
                    label = 1
                    // The body returns Unit whatever handleRecording produces; a suspension
                    // resumes at label 1.
                    if (TranscriptionManager.handleRecording(
                            manager,
                            recording,
                            this,
                        ) === coroutineSuspended
                    ) {
                        return coroutineSuspended
                    }
                    Unit
                }

                1 -> {
                    result.throwOnFailure()
                    Unit
                }

                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        else -> {
            // These are read before the switch, but the resume branches use only result.value.
            val file = second as File
            val manager = first as TranscriptionManager
            val client = manager.asrClient
            val coroutineSuspended = COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    result.throwOnFailure()
                    val settings = manager.settings
                    val language = manager.language
                    // useCustomService picks the request: RecognizeWithOptionsTask also carries
                    // the custom service URL, key and model, while RecognizeTask carries only the
                    // path and language.
                    if (settings.useCustomService) {
                        // The log entry is written only on the custom-service path.
                        LogHelper.log(manager.logger, LogMessage(21))
                        val absolutePath = file.absolutePath
                        // label is set before the empty-path check, but an empty path yields ""
                        // directly without suspending.
                        label = 1
                        // An empty path is not sent for recognition.
                        val text = if (absolutePath.isEmpty()) {
                            ""
                        } else {
                            // If ei.f0_2.M suspends, label 1 resumes with the text in
                            // result.value.
                            ei.f0_2.M(
                                li.d_2.o,
                                RecognizeWithOptionsTask(
                                    client,
                                    absolutePath,
                                    settings.customServiceUrl,
                                    settings.customServiceKey,
                                    settings.customServiceModel,
                                    language,
                                    null
                                ),
                                this
                            )
                        }
                        if (text === coroutineSuspended) return coroutineSuspended
                        // The text goes through xh.l_2.F1 and toString; this String is the
                        // coroutine's result.
                        xh.l_2.F1(text as String).toString()
                    } else {
                        val absolutePath = file.absolutePath
                        // Label 2 marks the built-in path; its resume branch does the same
                        // post-processing as label 1.
                        label = 2
                        val text = if (absolutePath.isEmpty()) {
                            ""
                        } else {
                            ei.f0_2.M(
                                li.d_2.o,
                                RecognizeTask(
                                    client,
                                    absolutePath,
                                    language,
                                    null
                                ),
                                this
                            )
                        }
                        if (text === coroutineSuspended) return coroutineSuspended
                        xh.l_2.F1(text as String).toString()
                    }
                }

                1 -> {
                    result.throwOnFailure()
                    // result.value must be a String, or the cast throws ClassCastException.
                    xh.l_2.F1(result.value as String).toString()
                }

                2 -> {
                    result.throwOnFailure()
                    xh.l_2.F1(result.value as String).toString()
                }

                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }
}
