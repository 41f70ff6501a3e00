/*
 * Holds the shared DpadEvent logger and turns a Callbacks builder block into a FocusRule.
 */
package app.focus2

import app.devicecontrol.DiscoveredDeviceCompanion
import app.focus2.Callbacks
import app.focus2.FocusRule

object SectionsBuilder {

    val logger = app.log.createSdkLogger("DpadEvent")

    fun buildSections(
        e: DiscoveredDeviceCompanion,
        init: Callbacks.() -> Unit
    ): FocusRule {
        val sectionsConfig = Callbacks().apply(init)
        // The builder's onCancel handler becomes the rule's onBack.
        return FocusRule(
            onUp = sectionsConfig.onUp,
            onDown = sectionsConfig.onDown,
            onStart = sectionsConfig.onStart,
            onEnd = sectionsConfig.onEnd,
            onBack = sectionsConfig.onCancel
        )
    }
}
