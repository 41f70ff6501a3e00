package app.ai

import ai.config.AiFeatureName
import ai.config.AiProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Device

@RunWith(RobolectricTestRunner::class)
class CloudAiClientTest {
    /**
     * A feature whose settings lack its model, its prompt or the prompt's text gets no answer and reports why; the
     * client of a provider that the app doesn't serve (doubao) takes it and answers nothing.
     */
    @Test
    fun aClientWithoutWhatItNeedsAnswersNothing() {
        Device.launch()
        val client = CloudAiClient()
        val errors = mutableListOf<String?>()
        client.deliverResponse(AiProvider(provider = "http://127.0.0.1:9", key = "k")) { errors += it?.message }
        client.recordHeaders(AiFeatureName.CHAT, emptyMap())
        client.recordHeaders(AiFeatureName.TV_CONTROL, mapOf("model" to "m"))
        client.recordHeaders(AiFeatureName.CLASSIFICATION, mapOf("model" to "m", "prompt" to "classification"))
        for (feature in listOf(AiFeatureName.CHAT, AiFeatureName.TV_CONTROL, AiFeatureName.CLASSIFICATION)) {
            assertNull(runBlocking { client.generateContent(feature, "turn up the volume") })
        }
        assertEquals(listOf("empty value for model", "empty value for model or prompt", "empty prompt content"), errors)

        val noOp = NoOpCloudAi()
        noOp.deliverResponse(AiProvider(providerType = "doubao", key = "k", url = "http://127.0.0.1:9")) { errors += it?.message }
        assertNull(runBlocking { noOp.generateContent(AiFeatureName.CHAT, "turn up the volume") })
        assertEquals(3, errors.size)
    }
}
