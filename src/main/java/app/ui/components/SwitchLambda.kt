/*
 * Each kind is a small callback. Kind 1 relaxes a JSON builder, kind 2 stores a conversation id in
 * preferences, kinds 3 to 8 test characters, kind 9 runs a held action, and kinds 10 and 11 return
 * a density.
 */
package app.ui.components

import android.content.Context
import app.prefs2.appPrefs
import app.runtime.ActionHolder
import kotlinx.serialization.json.JsonBuilder

// Several single-argument lambdas share this class; kind selects the body
class SwitchLambda(private val kind: Int) : (Any?) -> Any? {

    /**
     * Each cast assumes its kind's argument type; a mismatched argument throws ClassCastException.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        // semantics block: nothing to set
        0 -> Unit
        1 -> {
            val builder = arg as JsonBuilder
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            Unit
        }
        2 -> {
            val id = arg as Long
            // If the preferences object was never set, this throws instead of silently dropping
            // the id.
            val settings = appPrefs ?: throw IllegalStateException(
                "AppPreferencesManager not initialized. " +
                "Call initialize(context) in your Application.onCreate()."
            )
            settings.conversation = id
            Unit
        }
        3 -> (arg as Char) == '-'
        4 -> (arg as Char) == '-'
        5 -> {
            val it = arg as Char
            it == 'T' || it == 't'
        }
        6 -> (arg as Char) == ':'
        7 -> (arg as Char) == ':'
        8 -> (arg as Char) in '0'..'9'
        9 -> {
            (arg as ActionHolder).action?.invoke()
            Unit
        }
        10 -> 1.0f
        // The result is the screen's density scale factor, while kind 10 always returns 1.0f.
        11 -> (arg as Context).resources.displayMetrics.density
        else -> Unit
    }
}
