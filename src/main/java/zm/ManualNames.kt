@file:Suppress("ClassName", "FunctionName")

package zm

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.config3.ItemList

// The Compose runtime under the names that R8 gave the manual page's calls.

typealias p_2 = Composer

fun Composer.Z(key: Int) = startRestartGroup(key)

fun Composer.h(value: Any?) = changed(value)

fun Composer.P(flags: Int, parametersChanged: Boolean) = shouldExecute(parametersChanged, flags)

fun Composer.S() = skipToGroupEnd()

fun Composer.r() = endRestartGroup()

/** The restart block of a composable's scope, under the name that R8 gave it. */
var ScopeUpdateScope.d: (Composer, Int) -> Unit
    get() = error("write-only")
    set(value) = updateScope(value)

/** The manual page's state: the messages that its scaffold shows, first first. */
class ManualViewModel : ViewModel() {
    val state = mutableStateOf(ItemList(ArrayList<Any>()))
}
