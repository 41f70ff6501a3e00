/*
 * Fetches notifications through HttpConfig.getNotifications with a tag and maps each
 * NotificationDTO to a Notification. A null response or null data yields null rather than an empty
 * list.
 */
package app.network

import app.base.AbstractWrapper
import app.config3.DefaultProgressState
import app.config3.EventSender
import app.config3.ProgressBarState
import app.markdown.NotificationDTO
import app.model3.MainGenericResponse
import app.network.api.HttpConfig
import app.response.ApiResponse
import shop.model.Notification

class FlagListRemoteSource(
    private val source: HttpConfig,
    notifier: EventSender,
) : AbstractWrapper(notifier) {

    override suspend fun invokeWithTag(input: Any?, tag: String): MainGenericResponse<List<NotificationDTO>> =
        source.getNotifications(tag)

    override val isResolved: Boolean
        get() = true
    override val isDirty: Boolean
        get() = true
    override val isLocked: Boolean
        get() = true

    override val state: ProgressBarState
        get() = DefaultProgressState

    /**
     * A missing id becomes 0 and a missing title or message becomes an empty string. The flag is
     * true only for a status of exactly 0, so null or any other value gives false.
     */
    private fun NotificationDTO.toNotification(): Notification = Notification(
        id ?: 0L,
        title ?: "",
        message ?: "",
        status == 0,
    )

    override fun resolveWith(input: ApiResponse?): List<Notification>? =
        (input?.data as List<NotificationDTO>?)?.map {
            it.toNotification()
        }
}
