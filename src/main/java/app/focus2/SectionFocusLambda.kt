// SuspendLambda and throwOnFailure are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.focus2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.google.android.gms.internal.measurement.a4_2
import app.device.ErrorMessage
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import app.log.Logger2

/**
 * Coroutine body that registers one focusable item of a section, publishes the section's merged
 * rule, and may give the item the initial focus. It never suspends: invokeSuspend runs straight
 * through and returns Unit.
 */
class SectionFocusLambda(
    val manager: FocusSectionManager,
    val sectionKey: String,
    val focusRequester: FocusRequester,
    val overrideRule: FocusRule,
    val section: NeighborSections,
    val replace: Boolean,
    val ruleState: MutableState<FocusRule?>,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * create builds a fresh instance with the same captured values, and invoke runs the body on
     * that instance, so each launch starts from clean state.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SectionFocusLambda(
            manager,
            sectionKey,
            focusRequester,
            overrideRule,
            section,
            replace,
            ruleState,
            completion as Continuation<Any?>
        )

    override fun invoke(value: CoroutineScope, value1: Continuation<Unit>): Any? =
        (create(value, value1) as SectionFocusLambda)
            .invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        val sectionId = section.self
        // The key has the '<id>_<key>' form that focusKeyInSection looks up, and using it as the
        // info's name lets registerSection recognize a later registration of the same item.
        val requesterKey = FocusSectionManager.makeSectionKey(sectionKey, section)
        val info = FocusRequesterInfo(focusRequester, requesterKey, section.timestamp)
        // The item map is overwritten unconditionally, unlike the active map below.
        manager.sections[requesterKey] = info
        // Actions set in overrideRule take precedence over the manager's rule.
        val rule = if (manager.rulesState.value != null) {
            val baseRule = manager.rulesState.value!!
            // Example: if the override sets only onUp and the base sets onUp and onDown, the
            // merged rule takes onUp from the override and onDown from the base.
            FocusRule(
                overrideRule.onUp ?: baseRule.onUp,
                overrideRule.onDown ?: baseRule.onDown,
                overrideRule.onStart ?: baseRule.onStart,
                overrideRule.onEnd ?: baseRule.onEnd,
                overrideRule.onEnter ?: baseRule.onEnter,
                overrideRule.onBack ?: baseRule.onBack,
                overrideRule.onMenu ?: baseRule.onMenu,
                overrideRule.onDoubleClickBack ?: baseRule.onDoubleClickBack
            )
        } else {
            overrideRule
        }
        manager.registerSection(a4_2.z(section), info, replace)
        // If nothing is active under the section's own id yet, the item is registered there too.
        if (manager.activeSections[sectionId] == null) {
            manager.registerSection(sectionId, info, true)
        }
        if (requesterKey == manager.initialSection && !manager.initialized && !info.sectionInitialized) {
            try {
                Logger2.verbose(SectionsBuilder.logger, io.ktor.websocket.c_2(22, sectionKey, focusRequester))
                focusRequester.requestFocus()
                info.sectionInitialized = true
            } catch (exception: Exception) {
                Logger2.error(
                    SectionsBuilder.logger,
                    ErrorMessage(sectionKey, exception, 4)
                )
            }
            // This is set even when requestFocus threw, so the initial focus is attempted only
            // once per manager.
            manager.initialized = true
        }
        ruleState.value = rule
        return Unit
    }
}
