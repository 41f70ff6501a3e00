package app.assistant

import ai.config.AiResultCode
import app.chat2.CMWeatherForecast
import app.chat2.ConversationRepository
import app.config2.AppConfigurator
import app.config3.ApiData
import backend.Backend
import common.models.LocalStrings
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import start.Device
import tv.Tv

@RunWith(RobolectricTestRunner::class)
class AiChatHandlerTest {
    private val backend = Backend().start()
    private val device = Device.launch(backend.settings + ("isOfflineMode" to false))
    private val tv = Tv().start().also { device.connect(it) }

    /** The handler as the app makes it (the remote's), over the chat database and the config that the start loaded. */
    private val handler = GlobalContext.get().get<AiChatHandler>()

    @After
    fun stop() {
        tv.stop()
        backend.stop()
    }

    private fun data(event: JsonObject, vararg keys: String) =
        event.getValue("data").jsonObject.let { data -> keys.map { data.getValue(it).toString().trim('"') } }

    @Test
    fun theAisAnswerRunsOnTheTv() {
        val result = runBlocking { handler.handleUserMessage("Turn up the volume 3 times") }
        assertEquals(AiResultCode.SUCCESS to LocalStrings.get("commandSentToVasi"), result.code to result.result)
        device.await { tv.events.size == 1 }
        assertEquals(listOf("RemoteKey", "KEYCODE_VOLUME_UP", "3"), listOf(tv.events[0].getValue("type").jsonPrimitive.content) + data(tv.events[0], "key", "value"))
        runBlocking { handler.processPendingResult() }
        device.await { tv.events.size == 2 }
        assertEquals(listOf("KEYCODE_VOLUME_UP"), data(tv.events[1], "key"))

        // Greetings and words that the AI can't place are answered; other requests go to the TV's assistant app.
        assertEquals(LocalStrings.get("ai_result_is_greeting"), runBlocking { handler.handleUserMessage("Hello there") }.result)
        assertEquals(LocalStrings.get("aiUnknownIntention"), runBlocking { handler.handleUserMessage("Sing me something") }.result)
        runBlocking { handler.handleUserMessage("What is the weather in Paris") }
        device.await { tv.events.size == 3 }
        val launch = tv.events.last()
        assertEquals("com.calrelix.rida.va", data(launch, "packageName").single())
        assertEquals(
            mapOf("source" to "viyo", "content" to "What is the weather in Paris", "case" to "weather"),
            launch.getValue("data").jsonObject.getValue("extra").jsonObject.mapValues { it.value.jsonPrimitive.content },
        )

        // The other providers, as the API data names them for the feature: Gemini and the hosted workflow classify too,
        // the weather provider keeps its forecast as a card of the chat history, and a refused key or none gives nothing.
        assertEquals(AiResultCode.SUCCESS, withProviders("""{"id": "gemini", "params": {"model": "gemini-1.5-flash", "prompt": "tv_control"}}""").answer("Go back"))
        device.await { tv.events.size == 4 }
        assertEquals(listOf("KEYCODE_BACK"), data(tv.events[3], "key"))
        val chat = GlobalContext.get().get<ConversationRepository>()
        withProviders("""{"id": "weather", "params": {"content": "Weather"}}""").answer("Paris")
        val card = chat.conversations.value.last()
        assertEquals("Weather", card.chatMessage.message)
        assertEquals(8, (card.dataObject as CMWeatherForecast).items.size)
        assertEquals(AiResultCode.SUCCESS, withProviders("""{"id": "hosted"}""").answer("Go home"))
        device.await { tv.events.size == 5 }
        assertEquals(listOf("KEYCODE_HOME"), data(tv.events[4], "key"))
        assertEquals(AiResultCode.CLASSIFIED_EMPTY, withProviders("""{"id": "refused"}""").answer("Go back"))
        assertEquals(AiResultCode.CLASSIFIED_EMPTY, withProviders("""{"id": "keyless"}""").answer("Go back"))
    }

    /** A handler as the app makes it, over API data whose tv-control feature names [provider]; [answer] gives the code of its result. */
    private fun withProviders(provider: String): AiChatHandler {
        val manager = AppConfigurator.settingsFetcher
        val data = manager.apiData!!
        val config = data.lists.getValue("AI_CONFIG").jsonObject
        val openai = config.getValue("p").jsonArray[0].jsonObject
        val refused = JsonObject(openai + ("id" to JsonPrimitive("refused")) + ("dd" to JsonPrimitive("no-such-key")))
        val hosted = config.getValue("p").jsonArray.single { it.jsonObject["id"]?.jsonPrimitive?.content == "hosted" }.jsonObject
        val keyless = JsonObject(hosted + ("id" to JsonPrimitive("keyless")) + ("dd" to JsonPrimitive("")))
        val features = Json.parseToJsonElement("""{"tv-control": {"pd": [$provider]}}""")
        val aiConfig = JsonObject(config + ("p" to JsonArray(config.getValue("p").jsonArray + refused + keyless)) + ("f" to features))
        manager.apiData = ApiData(data.nodes, data.apis, data.lists + ("AI_CONFIG" to aiConfig), data.services, data.searchCache, data.bundledApps)
        return AiChatHandler(GlobalContext.get().get(), manager)
    }

    private fun AiChatHandler.answer(message: String) = runBlocking { handleUserMessage(message) }.code
}
