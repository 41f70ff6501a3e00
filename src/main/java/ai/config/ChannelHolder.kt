package ai.config

import app.chat2.ConversationRepository

/** What AiChatHandler sets up on its first request and hands to each provider that it builds. */
class ChannelHolder {
    var initialized = false
    var userId = ""
    var region = ""
    var language = ""
    lateinit var chatRepo: ConversationRepository
    var closeHandler: suspend (Exception?) -> Unit = {}
    var apiEndpoint: (String) -> String = { "" }
    var aiConfig = AiConfig()
}
