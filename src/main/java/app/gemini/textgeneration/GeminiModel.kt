package app.gemini.textgeneration

import kotlinx.serialization.Serializable

/** A Gemini model's name, written as the bare string. */
@Serializable(with = GeminiModelSerializer::class)
@JvmInline
value class GeminiModel(val value: String)

/** GenerationConfig's generated serializer, under the name that the request's serializer gives it. */
internal val GenerationConfigSerializer get() = GenerationConfig.serializer()
