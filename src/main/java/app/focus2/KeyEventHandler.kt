/*
 * Turns a Compose key event into a call of the matching action from the current FocusRule and
 * reports whether the event was consumed. Only key-down presses of the eight listed Android key
 * codes reach an action. Releases are consumed without any action, and other keys are not
 * consumed.
 */
package app.focus2

import actions.ActionHandler
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import keys.KeyAction
import app.model2.ConstantProvider

class KeyEventHandler(
    val enabled: Boolean,
    val lastKey: String,
    val manager: FocusSectionManager,
    val keyState: MutableState<String>,
    val scrollState: MutableLongState,
    val indexState: MutableIntState,
    val ruleState: MutableState<FocusRule?>,
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEventWrapper: KeyEvent): Boolean {
        // When disabled, the event is left unconsumed for other handlers.
        if (!enabled) {
            SectionsBuilder.logger.warn(null, ConstantProvider(5))
            return false
        }
        // Event types other than down and up count as down.
        val action = when (keyEventWrapper.type) {
            KeyEventType.KeyDown -> KeyAction.KeyDown
            KeyEventType.KeyUp -> KeyAction.KeyUp
            else -> KeyAction.KeyDown
        }
        if (action == KeyAction.KeyUp) {
            return true
        }
        val keyCode = keyEventWrapper.nativeKeyEvent.keyCode
        val keyLabel = when (keyCode) {
            82 -> "MENU"
            19 -> "DPAD_UP"
            20 -> "DPAD_DOWN"
            21 -> "DPAD_LEFT"
            22 -> "DPAD_RIGHT"
            23 -> "DPAD_CENTER"
            66 -> "ENTER"
            4 -> "BACK"
            else -> "Unsupported: " + keyEventWrapper.nativeKeyEvent.keyCode + " "
        }
        // A different key owner resets the scroll and index state.
        if (keyState.value != lastKey) {
            // This reset runs before dispatch, even for unsupported keys.
            scrollState.longValue = 0L
            indexState.intValue = 0
            keyState.value = lastKey
        }
        // The rule is read for each event, so a rule published later by SectionFocusLambda applies
        // to the next press; a null rule passes null actions to ActionHandler.
        val rule = ruleState.value
        return when (keyLabel) {
            "MENU" -> ActionHandler.handle(rule?.onMenu)
            "DPAD_UP" -> ActionHandler.handle(rule?.onUp)
            "DPAD_DOWN" -> ActionHandler.handle(rule?.onDown)
            "DPAD_LEFT" -> if (manager.isRtl.value) {
                // In right-to-left layouts left maps to onEnd and right maps to onStart, so start
                // and end follow the reading direction.
                ActionHandler.handle(rule?.onEnd)
            } else {
                ActionHandler.handle(rule?.onStart)
            }
            "DPAD_RIGHT" -> if (manager.isRtl.value) {
                ActionHandler.handle(rule?.onStart)
            } else {
                ActionHandler.handle(rule?.onEnd)
            }
            "DPAD_CENTER", "ENTER" -> ActionHandler.handle(rule?.onEnter)
            "BACK" -> {
                // A missing back action is only warned about; the result still comes from
                // ActionHandler.
                if (rule?.onBack == null) {
                    SectionsBuilder.logger.warn(null, ConstantProvider(4))
                }
                ActionHandler.handle(rule?.onBack)
            }
            else -> false
        }
    }
}
