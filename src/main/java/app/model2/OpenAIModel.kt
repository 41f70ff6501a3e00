/*
 * Wraps a model identifier string in an inline value class and offers named constants for chat and
 * image models. The constructor is internal, so code outside the module can only use these
 * constants or instances made inside the module, such as by OpenAIModelSerializer.
 */
package app.model2

/**
 * Enumeration of OpenAI model types.
 */
@kotlinx.serialization.Serializable
@JvmInline
public value class OpenAIModel internal constructor(public val value: String) {
    public companion object {
        // Chat models
        public val GPT_3_5_Turbo: OpenAIModel = OpenAIModel("gpt-3.5-turbo")

        public val GPT_3_5_Turbo_0125: OpenAIModel = OpenAIModel("gpt-3.5-turbo-0125")
        public val GPT_3_5_Turbo_Instruct: OpenAIModel = OpenAIModel("gpt-3.5-turbo-instruct")
        public val GPT_4_Turbo: OpenAIModel = OpenAIModel("gpt-4-turbo")
        public val GPT_4o: OpenAIModel = OpenAIModel("gpt-4o")
        public val GPT_4_Vision_Preview: OpenAIModel = OpenAIModel("gpt-4-vision-preview")

        // Image models
        public val DallE2: OpenAIModel = OpenAIModel("dall-e-2")

        public val DallE3: OpenAIModel = OpenAIModel("dall-e-3")
        public val GPTImage1: OpenAIModel = OpenAIModel("gpt-image-1")
    }
}
