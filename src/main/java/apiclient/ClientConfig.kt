package apiclient

import com.aallam.openai.client.OpenAIConfig
import com.aallam.openai.client.OpenAIHost
import com.aallam.openai.client.ProxyConfig

/** The REST client's settings (openai-kotlin's OpenAIConfig), under the names that the app's files give them. */
typealias ClientConfig = OpenAIConfig

typealias ApiHost = OpenAIHost

/** No proxy: requests go straight to the host. */
fun ProxySettings(): ProxyConfig? = null
