/*
 * Draws one setting row inside a lazy list and wires it into focus navigation. The row's absolute
 * index, baseIndex plus offset, names its focus section and is given to the four directional
 * handlers. These handlers are bundled with a remembered center click into a FocusRule, which
 * focusSection applies as a modifier. That modifier goes to an InfoCard for items typed info_card
 * and to a SettingCard when the item has a control. Otherwise the row draws nothing and logs a
 * message built by ClickActionHandler.
 */
package app.settings

import app.cards.InfoCard
import app.config2.CastDispatchers
import app.focus2.FocusRule
import app.focus2.FocusSectionManager
import app.focus2.MoveFocusTask
import app.focus2.NavigateLogMessage
import app.focus2.NeighborSections
import app.focusui.focusSection
import app.lazylist.ItemScope
import app.log.Logger2
import app.runtime.Composer
import app.runtime.ComposerCompanion
import app.settings.model2.SettingItemJson
import app.ui.EmptyModifier
import common.models.InfoCardData

class SettingCardItem(
    private val baseIndex: Int,
    private val offset: Int,
    private val owner: FocusSectionManager,
    private val sections: NeighborSections,
    private val count: Int,
    private val setting: SettingItemJson,
) : (ItemScope, Composer, Int) -> Unit {
    override fun invoke(
        lazyItemScope: ItemScope,
        composer: Composer,
        changedFlags: Int,
    ) {
        var changedFlags2 = changedFlags
        // When the caller set neither 0x2 nor 0x4, the scope's change state is folded in: 0x4 if
        // it changed, 0x2 if not. For example, flags 0 with an unchanged scope become 0x2.
        if (changedFlags2 and 0x6 == 0) {
            changedFlags2 =
                changedFlags2 or if (composer.changed(lazyItemScope)) 0x4 else 0x2
        }
        // The second argument is false only when 0x10 and 0x2 are set and 0x1 is clear. For the
        // example above, 0x2 and 0x13 gives 0x2, which is not 0x12, so the row renders. A skip
        // jumps to the group's end without rebuilding anything.
        if (composer.shouldExecute(changedFlags2 and 0x1, (changedFlags2 and 0x13) != 0x12)) {
            val baseIndex = baseIndex
            val offset = offset
            // For example, baseIndex 3 and offset 2 give idx 5 and the section key setting_5.
            val idx = baseIndex + offset
            val sectionKey = "setting_$idx"
            val navHandler =
                NavigateLogMessage(owner, sections, idx, "setting")
            val jumpHandler =
                MoveFocusTask(owner, sections, count, idx, "setting")
            val leftHandler =
                ClickSettingTask(owner, sections, idx, "setting")
            val rightHandler =
                ClickSettingTask(owner, sections, count, idx, "setting")
            // The center action is cached and rebuilt only when an index part or the setting
            // instance changes; or keeps all three checks running on every pass.
            val centerChanged = composer.changed(baseIndex) or
                    composer.changed(offset) or
                    composer.changedInstance(setting)
            var center = composer.rememberedValue()
            val empty = ComposerCompanion.Empty
            if (centerChanged || center === empty) {
                center = SettingClickAction(setting, baseIndex, offset, 0)
                composer.updateRememberedValue(center)
            }
            val rule = FocusRule(
                navHandler,
                jumpHandler,
                leftHandler,
                rightHandler,
                center as (() -> Unit)?,
                null,
                null,
                null,
            )
            val modifier = focusSection(
                EmptyModifier.instance,
                sectionKey,
                sections,
                owner,
                rule,
                false,
                false,
                1.0f,
                true,
                null,
                composer,
                805310982,
                48,
                129776
            )
            // Each branch opens its own replace group with a distinct key and closes it with
            // end(false), so the group structure stays balanced whichever branch runs.
            if (setting.type == "info_card") {
                composer.startReplaceGroup(1874037927)
                InfoCard(
                    InfoCardData(setting.title, setting.summary, setting.source),
                    modifier,
                    composer,
                    0x180
                )
                composer.end(false)
            } else {
                composer.startReplaceGroup(1874426078)
                val slot = setting.control
                var noControl = false
                // With no control, an empty group is still opened and closed, and the flag holds
                // off the logging until that group has ended.
                if (slot == null) {
                    composer.startReplaceGroup(1874433517)
                    composer.end(false)
                    noControl = true
                } else {
                    composer.startReplaceGroup(1874433518)
                    val title = setting.title
                    val content1 = setting.summary
                    val clickChanged = composer.changed(baseIndex) or
                            composer.changed(offset) or
                            composer.changedInstance(setting)
                    var onClick = composer.rememberedValue()
                    if (clickChanged || onClick === empty) {
                        // SettingClickAction case 1 is remembered separately from the case 0
                        // center action, and both are keyed on the same baseIndex, offset and
                        // setting.
                        onClick = SettingClickAction(setting, baseIndex, offset, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    SettingCard(
                        title,
                        content1,
                        slot,
                        modifier,
                        onClick as () -> Unit,
                        composer,
                        0x0
                    )
                    composer.end(false)
                }
                if (noControl) {
                    composer.startReplaceGroup(1875021898)
                    val logger = CastDispatchers.logger
                    val messageChanged = composer.changedInstance(setting)
                    var message = composer.rememberedValue()
                    if (messageChanged || message === empty) {
                        // ClickActionHandler case 0 returns the "control component is null" text
                        // with the item's id and title, and it is handed to the logger as a
                        // function rather than as a built string.
                        message = ClickActionHandler(setting, 0)
                        composer.updateRememberedValue(message)
                    }
                    Logger2.log(logger, message as () -> Any?)
                    composer.end(false)
                } else {
                    // The control path opens and closes an empty group here, so both paths open
                    // and close the same number of groups.
                    composer.startReplaceGroup(-1325007964)
                    composer.end(false)
                }
                composer.end(false)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
