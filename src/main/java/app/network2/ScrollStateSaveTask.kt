/*
 * Runs four coroutine bodies. Kind 0 ends a stored press with a release or a cancel. Kind 1 loads
 * settings and applies devices and a page title to a SettingViewModel. Kind 2 emits a delayed
 * press and records it on a TargetHolder. Kind 3 animates an Animatable to 1 or 0 and then calls a
 * callback. Constructors pick the kind, create copies a task for a new run, and invoke starts it
 * through invokeSuspend; each body keeps values across suspensions in result and its resume point
 * in label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.network2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import app.clickable.TargetHolder
import app.clickable.tapIndicationDelay
import app.config2.AppConfigurator
import app.settings.SettingViewModel
import app.settings.model2.PageDefinition
import app.settings.model2.SettingsPayload
import app.sync.SettingsRefreshTask
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Several coroutine bodies sharing one class; [kind] selects the body and [label] the resume point.
 */
class ScrollStateSaveTask private constructor(
    val kind: Int,
    val holder: Any?,
    val source: Any?,
    val flag: Boolean,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume point; 0 means not started, and any value a body does not handle throws
     * IllegalStateException.
     */
    var label = 0
    /**
     * Kinds 2 and 3 carry their press or animatable here from construction. Kinds 0 and 1 use it
     * to keep a value across a suspension.
     */
    var result: Any? = null

    constructor(viewModel: SettingViewModel, name: String, flag: Boolean, completion: Continuation<Any?>?) :
        this(1, viewModel, name, flag, completion)

    constructor(
        animatable: Animatable<Float, AnimationVector1D>,
        flag: Boolean,
        animationSpec: AnimationSpec<Float>,
        onFinished: () -> Unit,
        completion: Continuation<Any?>?
    ) : this(3, animationSpec, onFinished, flag, completion) {
        // The animatable goes here because holder and source already carry the spec and the
        // callback.
        result = animatable
    }

    constructor(
        interactionSource: MutableInteractionSource,
        press: PressInteraction.Press,
        flag: Boolean,
        target: TargetHolder,
        completion: Continuation<Any?>?
    ) : this(2, target, interactionSource, flag, completion) {
        // holder carries the target, source the interaction source, and this field the press.
        result = press
    }

    constructor(
        pressState: MutableState<PressInteraction.Press?>,
        flag: Boolean,
        interactionSource: MutableInteractionSource?,
        completion: Continuation<Any?>?
    ) : this(0, pressState, interactionSource, flag, completion)

    /**
     * Copies the task with label 0. The receiver value is ignored for every kind.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (kind) {
            0 -> ScrollStateSaveTask(
                holder as MutableState<PressInteraction.Press?>,
                flag,
                source as MutableInteractionSource?,
                continuation
            )
            1 -> ScrollStateSaveTask(holder as SettingViewModel, source as String, flag, continuation)
            2 -> ScrollStateSaveTask(
                source as MutableInteractionSource,
                result as PressInteraction.Press,
                flag,
                holder as TargetHolder,
                continuation
            )
            else -> ScrollStateSaveTask(
                result as Animatable<Float, AnimationVector1D>,
                flag,
                holder as AnimationSpec<Float>,
                source as () -> Unit,
                continuation
            )
        }
    }

    override fun invoke(receiver: Any?, completion: Any?): Any? {
        return (create(receiver, completion as Continuation<*>) as ScrollStateSaveTask)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(value: Result<Any?>): Any? {
        return when (kind) {
            0 -> saveFirst(value)
            1 -> saveSettings(value)
            2 -> saveScroll(value)
            else -> saveFocus(value)
        }
    }

    /**
     * Kind 0: returns at once when no press is stored. Otherwise flag picks Release when true or
     * Cancel when false, emits it if a source exists, and clears the state. For example, with
     * press P stored, flag false and a source present, it emits Cancel(P) and then sets the state
     * to null.
     */
    private fun saveFirst(value: Result<Any?>): Any? {
        var t1 = holder as MutableState<PressInteraction.Press?>
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                value.getOrThrow()
                val current = t1.value ?: return Unit
                val listener = source as MutableInteractionSource?
                val j: Interaction = if (flag) {
                    PressInteraction.Release(current)
                } else {
                    PressInteraction.Cancel(current)
                }
                if (listener != null) {
                    // The state is kept in result so the resume at label 1 clears the same one.
                    result = t1
                    label = 1
                    if (suspend { listener.emit(j) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
            }
            1 -> {
                t1 = result as MutableState<PressInteraction.Press?>
                value.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Also reached with a null source, so the state is cleared even when nothing is emitted.
        t1.value = null
        return Unit
    }

    /**
     * Kind 1: loads the payload for the name, the device and flag from the repository, then runs
     * SettingsRefreshTask on the main dispatcher. After that it copies the devices and the page
     * title into the view model when they are present.
     */
    private fun saveSettings(value: Result<Any?>): Any? {
        val g0 = holder as SettingViewModel
        val suspended = COROUTINE_SUSPENDED
        val q1: SettingsPayload?
        if (label == 2) {
            value.getOrThrow()
            q1 = result as SettingsPayload?
        } else {
            val o3: Any?
            when (label) {
                0 -> {
                    value.getOrThrow()
                    val repo = AppConfigurator.getRepository()
                    val name = source as String
                    val device = AppConfigurator.device
                    label = 1
                    o3 = suspend { repo.loadSettings(name, device, flag) }.startCoroutineUninterceptedOrReturn(this)
                    if (o3 === suspended) return suspended
                }
                1 -> o3 = value.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // A null payload still runs the refresh step, but nothing is applied afterwards.
            q1 = o3 as SettingsPayload?
            val refresh = SettingsRefreshTask(g0, null, 2)
            // Saved so the payload survives the main-dispatcher suspension.
            result = q1
            label = 2
            if (suspend { withContext(Dispatchers.Main, refresh as suspend CoroutineScope.() -> Any?) }
                    .startCoroutineUninterceptedOrReturn(this) === suspended
            ) {
                return suspended
            }
        }
        // Devices are written only when non-null, so a payload without them leaves mutableDevices
        // unchanged.
        if (q1 != null) {
            val b = q1.devices
            if (b != null) {
                val cache = g0.mutableDevices
                cache.value = b
            }
        }
        if (q1 != null) {
            val page: PageDefinition? = q1.page
            if (page != null) {
                g0.repository.updateTitle(page.title)
            }
        }
        return Unit
    }

    /**
     * Kind 2: waits tapIndicationDelay and emits the press. It then stores the press as
     * keyPressInteraction when flag is true, and as pressInteraction otherwise.
     */
    private fun saveScroll(value: Result<Any?>): Any? {
        val owner = holder as TargetHolder
        val n = result as PressInteraction.Press
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            // Labels 0 and 1 share this branch, so the resume after the delay goes straight on to
            // the emission.
            0, 1 -> {
                if (label == 0) {
                    value.getOrThrow()
                    label = 1
                    if (suspend { delay(tapIndicationDelay) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                } else {
                    value.getOrThrow()
                }
                val s = source as MutableInteractionSource
                label = 2
                if (suspend { s.emit(n) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                    return suspended
                }
            }
            2 -> value.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (flag) {
            owner.keyPressInteraction = n
        } else {
            owner.pressInteraction = n
        }
        return Unit
    }

    /**
     * Kind 3: animates to 1 when flag is true and to 0 when false, using the spec in holder, then
     * calls the callback in source. The callback runs only when the animation returns normally,
     * because a failure rethrows at getOrThrow.
     */
    private fun saveFocus(value: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                value.getOrThrow()
                val r = result as Animatable<Float, AnimationVector1D>
                val flagValue = if (flag) 1.0f else 0.0f
                val spec = holder as AnimationSpec<Float>
                label = 1
                if (suspend { r.animateTo(flagValue, spec) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                    return suspended
                }
            }
            1 -> value.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        (source as () -> Unit).invoke()
        return Unit
    }
}
