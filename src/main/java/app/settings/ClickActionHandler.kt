/*
 * Turns one settings item and a case index into a zero-argument action. Cases 0, 1, 2 and 5 only
 * build a message string that names the item. Case 3 sends the item's action name to optional
 * callbacks in AppConfigurator.handlers and reports through CastDispatchers.logger when nothing
 * handles it. Case 4 starts a coroutine on the shared ViewStateHolder. Case 3 builds new instances
 * of this class with index 1 or 5 to get its report messages, and any index outside 0 to 5 returns
 * the toggle-switch message.
 */
package app.settings

import app.bootstrap.CoroutineBuilders
import app.config2.AppConfigurator
import app.config2.CastDispatchers
import app.bootstrap.SuspendProvider
import app.settings.model2.SettingItemJson
import app.state.PendingMessage
import app.state.ViewStateHolder
import kotlin.time.Duration.Companion.seconds

class ClickActionHandler(
    private val setting: SettingItemJson,
    private val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Every case that does not return early falls through to the final return of Unit, so the
        // result is a String only in the message cases.
        when (caseIndex) {
            0 -> return " control component is null: ${setting.id}, ${setting.title}"
            1 -> return "no function matched for ${setting.action}"

            2 -> return " clicked item: ${setting.id}"
            5 -> return "no onClick defined for ${setting.id}"

            3 -> {
                val action = setting.action

                // A null or zero-length action skips dispatch and reports the case 5 message
                // instead.
                if (action != null && action.length != 0) {
                    val map = setting.params
                    // Each matched branch returns Unit itself, even when its callback or its
                    // required page param is absent, so the report below runs only for an
                    // unrecognised action name.
                    when (action) {
                        "viewManual" -> {
                            val page = map["page"] as String?
                            if (page != null) {
                                val onViewManual = AppConfigurator.handlers.onViewManual
                                if (onViewManual != null) {
                                    // A missing href is passed on as an empty string, while a
                                    // missing page skips the callback entirely.
                                    val href = map["href"] as String?
                                    onViewManual.invoke(page, href ?: "")
                                }
                            }
                            return Unit
                        }
                        "viewAgreement" -> {
                            val onViewAgreement = AppConfigurator.handlers.onViewAgreement
                            onViewAgreement?.invoke(setting.id, setting.title)
                            return Unit
                        }
                        "submitAppLog" -> {
                            val onSubmitAppLog = AppConfigurator.handlers.onSubmitAppLog
                            onSubmitAppLog?.invoke()
                            return Unit
                        }
                        "openSetting" -> {
                            val page = map["page"] as String?
                            if (page != null) {
                                val onOpenSetting = AppConfigurator.handlers.onOpenSetting
                                if (onOpenSetting != null) {
                                    onOpenSetting.invoke(page)
                                }
                            }
                            return Unit
                        }
                        "checkForNewVersion" -> {
                            val onCheckForNewVersion = AppConfigurator.handlers.onCheckForNewVersion
                            onCheckForNewVersion?.invoke()
                            return Unit
                        }
                    }
                    // This runs only when no branch matched: an action of "share" reports "no
                    // function matched for share".
                    CastDispatchers.logger.report(
                        null,
                        ClickActionHandler(setting, 1)
                    )
                } else {
                    CastDispatchers.logger.report(
                        null,
                        ClickActionHandler(setting, 5)
                    )
                }
            }

            4 -> {
                // The holder is read at click time, so the cancel and the new launch both act on
                // whichever holder is current then.
                val holder: ViewStateHolder = AppConfigurator.stateHolder.value
                val message = "onClick-${setting.id}"
                val request = PendingMessage(2, 2, 1.seconds, message)
                val job = holder.job
                // holder.job is overwritten just below, so the older job has to be cancelled here
                // first; otherwise it would keep running with no stored reference to it.
                if (job != null) {
                    job.cancel(null)
                }
                // Replaces any pending send with this one.
                holder.job = CoroutineBuilders.launch(
                    holder.scope,
                    null,
                    null,
                    SuspendProvider(holder, request, null, 25),
                    3
                )
            }

            else -> return "ToggleSwitch onCheckedChange is null for ${setting.id}, ${setting.title}"
        }
        return Unit
    }
}
