/*
 * Draws the settings page for a SettingsPageRoute back-stack entry. It reads the route key from
 * entry b and decides whether back should go to onNavigate. It then remembers a BackAction for
 * that choice and passes page name, restore flag, scroll controller and back callback to
 * SettingsPageContent.
 */
package app.settings

import com.google.android.gms.internal.measurement.h5_2

class ComposableRouteBuilder(
    val navigator: d5.y_2,
    val scrollController: ScrollController,
    val pageName: String?,
    val onNavigate: (() -> Unit)?,
    val restoreState: Boolean,
) : (Any?, Any?, Any?, Any?) -> Any {
    override fun invoke(a: Any?, b: Any?, c: Any?, d: Any?): Any {
        val backStackEntry = b as d5.i
        val composer = c as androidx.compose.runtime.Composer
        val key = h5_2.h0(backStackEntry, SettingsPageRoute::class) as SettingsPageRoute
        // Back is handed to onNavigate when no non-graph entry lies below the current one.
        val handleBackExternally: Boolean
        if (pageName != null) {
            val entries = je.q_2.T0(navigator.b.f).iterator()
            if (entries.hasNext()) {
                // The first element is dropped, so the search starts with the entry after it; a
                // null pageName skips the search and keeps back internal.
                entries.next()
            }
            val remaining = (vh.k_2.Y(entries) as vh.a_2).iterator()
            var previous: Any? = null
            while (remaining.hasNext()) {
                val entry = remaining.next()
                if ((entry as d5.i).o !is d5.v_2) {
                    previous = entry
                    break
                }
            }
            handleBackExternally = previous == null && onNavigate != null
        } else {
            handleBackExternally = false
        }
        // The route's own restoreState wins; the constructor value applies only when the key's is
        // null.
        val restore = key.restoreState ?: restoreState
        // All three checks run on each pass, and a change to any of them rebuilds BackAction.
        val changed = composer.changed(handleBackExternally) or
            composer.changed(onNavigate) or
            composer.changedInstance(navigator)
        var onBack = composer.rememberedValue()
        if (changed || onBack == androidx.compose.runtime.Composer.Empty) {
            onBack = BackAction(handleBackExternally, onNavigate, navigator)
            composer.updateRememberedValue(onBack)
        }
        SettingsPageContent(
            key.pageName,
            restore,
            null,
            scrollController,
            onBack as () -> Unit,
            composer,
            0,
        )
        return Unit
    }
}
