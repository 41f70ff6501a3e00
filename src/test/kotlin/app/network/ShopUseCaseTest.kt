package app.network

import app.auth.TokenConsume
import app.config3.Data
import app.config3.DefaultProgressState
import app.config3.EventSender
import app.config3.Loading
import app.config3.ProgressBarState
import app.config3.Response
import app.config3.ToastSimple
import app.markdown.NotificationDTO
import app.model3.Envelope
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import shop.model.Notification

@RunWith(RobolectricTestRunner::class)
class ShopUseCaseTest {
    @Test
    fun aCallSendsTheStoredTokenAndHandsOnItsModelsOrItsFailure() = runTest {
        val tags = mutableListOf<String>()
        var answer: Any? = Envelope(listOf(NotificationDTO(7, "Sale", null, 0), NotificationDTO(8, null, "m", 1)), true)
        val api = shopApi { _, args ->
            tags += args[0] as String
            answer ?: throw IllegalStateException("offline")
        }
        // The use cases as the start's container builds them through app/di2, with the shop API's answers from here.
        val koin = shopContainer(module { single { api } })
        val sender = koin.get<EventSender>()
        sender.sendEvent("TOKEN", "Bearer t1")

        val states = koin.get<FlagListRemoteSource>().execute(Unit).toList()
        val notifications = listOf(Notification(7, "Sale", "", true), Notification(8, "", "m", false))
        assertEquals(listOf(Loading(DefaultProgressState), Data(notifications, true), Loading(ProgressBarState.Hidden)), states)
        assertEquals(listOf("Bearer t1"), tags)

        answer = null
        assertEquals(Response(ToastSimple("offline")), koin.get<FlagListRemoteSource>().execute(Unit).toList()[1])

        // The local use cases: the stored token is there until TokenFetcher empties it.
        assertEquals(Data(true, null), koin.get<TokenConsume>().execute().toList()[1])
        koin.get<TokenFetcher>().execute().toList()
        assertEquals(Data(false, null), koin.get<TokenConsume>().execute().toList()[1])
    }
}
