package ai.config

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AiConfigTest {
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun readsTheShortKeysAndWritesThemBack() {
        val text = """{"v":"3","p":[{"id":"oa","pt":"gemini","pd":"Gemini","dd":"k1","hh":"http://127.0.0.1:9"}],""" +
            """"f":{"tv-control":{"mode":[{"value":"tv-control","id":4}],"pd":[{"id":"oa"}]}}}"""
        val config = json.decodeFromString(AiConfig.serializer(), text)
        val provider = config.providers.single()
        assertEquals("3", config.version)
        assertEquals("gemini", provider.providerType)
        assertEquals("k1", provider.key)
        assertEquals("http://127.0.0.1:9", provider.url)
        assertNull(provider.cdn)
        val feature = config.features.getValue(AiFeatureName.TV_CONTROL.value)
        assertEquals(4L, feature.modes.single().id)
        // a feature names its providers by id
        assertEquals("oa", feature.providers.single().providerId)
        val written = json.encodeToString(AiConfig.serializer(), config)
        assertEquals(written, json.encodeToString(AiConfig.serializer(), json.decodeFromString(AiConfig.serializer(), written)))
        assertEquals("""{"id":"oa"}""", json.encodeToString(AiWeightedProviderSerializer, feature.providers.single()))
    }

    @Test(expected = MissingFieldException::class)
    fun aFeatureNameNeedsBothFields() {
        json.decodeFromString(AiFeatureNameSerializer, """{"value":"chat"}""")
    }
}
