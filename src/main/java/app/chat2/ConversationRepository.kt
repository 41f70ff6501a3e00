/*
 * Keeps the open conversation and its message list in state flows, and persists conversations and
 * messages through two query stores. sendMessage creates a conversation when none is open, then
 * inserts the message. It either appends the message to the list or puts it in place of the last
 * entry, and it remembers the message as pending. updateMessage later rewrites that pending
 * message with new content and action data, swaps it into the list and writes it back in a
 * background coroutine. updateSelectedConversation must be assigned before createConversation
 * runs, including the call that sendMessage makes when no conversation is open.
 */
package app.chat2

import ai.config.AiFeatureName
import app.analytics.AppLoggerHolder
import app.chat.ChatMessageQueries
import app.chat.ConversationQueries
import ei.f0_2
import ei.q0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import app.log.Logger2
import app.log.createLogger
import app.log.debug
import app.log.error
import app.log.info
import app.log.verbose
import mapper.toWrapper
import app.chat.ChatMessage
import app.chat.Conversation
import kotlin.random.Random

class ConversationRepository(
    private val conversationStore: ConversationQueries,
    private val messageStore: ChatMessageQueries,
) {
    /**
     * createConversation calls this first with -1, while no conversation is selected, and then
     * with the new row id; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var updateSelectedConversation: (Long) -> Unit
    private val eventDispatcher: Logger2 = createLogger(AppLoggerHolder.appId + "cmRepo")
    val currentConversation: MutableStateFlow<Conversation?> = MutableStateFlow(null)
    val conversations: MutableStateFlow<List<ChatMessageWrapper>> = MutableStateFlow(emptyList())

    private val lastUpdatedMessage: MutableStateFlow<ChatMessageWrapper?> = MutableStateFlow(null)
    /**
     * Holds the message most recently stored by sendMessage; updateMessage edits this one entry
     * and persists it.
     */
    private val pendingMessage: MutableStateFlow<ChatMessageWrapper?> = MutableStateFlow(null)
    private val scope = CoroutineScope(f0_2.e() + q0_2.b)
    /**
     * Text of the placeholder first message that createConversation shows and then stores in each
     * new conversation.
     */
    var defaultMessage = ""

    /**
     * Messages are deleted before their conversation row; any exception from either store gives
     * false, and the open conversation is cleared only when its id matches the deleted one.
     */
    suspend fun deleteConversation(
        conversation: Conversation
    ): Boolean {
        val currentConversationFlow = currentConversation
        return try {
            eventDispatcher.debug { "deleting messages of conversation ${conversation.id}" }
            val conversationId = conversation.id
            messageStore.deleteByConversationId(conversationId)
            eventDispatcher.debug { "deleting conversation ${conversation.id}" }
            conversationStore.delete(conversationId)
            eventDispatcher.debug { "conversation deleted ${conversation.id}" }

            val currentConversation = currentConversationFlow.value
            if (currentConversation != null && currentConversation.id == conversation.id) {
                currentConversationFlow.value = null
                eventDispatcher.debug { "current conversation cleared" }
            }

            eventDispatcher.verbose { "deleteConversation done: ${conversation.id}" }
            true
        } catch (e: Exception) {
            eventDispatcher.error { "deleteConversation failed: ${conversation.id}, $e" }
            false
        }
    }

    /**
     * Stores the message and then replaces the whole list with only the stored copy, so the
     * placeholder that createConversation shows gives way to an entry carrying its database id.
     */
    private suspend fun addMessage(message: String, conversationId: Long) {
        val createMessage = MessageFactory.createUserMessage(conversationId, message)
        val id = messageStore.insert(createMessage)

        val chatMessageWrapper = ChatMessage.withId(createMessage, id).toWrapper(isFromUser = false)
        eventDispatcher.info { chatMessageWrapper }
        conversations.value = listOf(chatMessageWrapper)
    }

    /** Stores a card that a feature answers with in the open conversation: the title as its text, the card as its data. */
    suspend fun addMessage(title: String, feature: AiFeatureName, content: DataObject) {
        // Sends an empty userId, so if no conversation is open the one created here gets an empty
        // subject; the stored row is then rewritten with the card serialized into msgObject.
        val sent = sendMessage("", ScrollController.FROM_AI, title, "", false, feature, "")
        sent.dataObject = content
        messageStore.update(sent.chatMessage.copy(msgObject = AppLoggerHolder.json.encodeToString(DataObject.serializer(), content)), feature)
    }

    suspend fun createConversation(message: String) {
        // 如果有会话但消息为空，则删除当前会话
        if (currentConversation.value != null && conversations.value.isEmpty()) {
            currentConversation.value?.let {
                deleteConversation(it)
            }
            currentConversation.value = null
        }

        currentConversation.value = null
        updateSelectedConversation(-1L)
        // The placeholder uses conversation id 0 and has no row yet; it is shown at once, before
        // the insert below finishes.
        val messages =
            listOf(MessageFactory.createUserMessage(0L, defaultMessage).toWrapper(isFromUser = false))
        conversations.value = messages

        // Unique key built from the current time in milliseconds, an underscore and a random
        // number from 0 up to but not including 1000000.
        val uid = "${System.currentTimeMillis()}_${Random.nextLong(1000000L)}"
        // create conversation
        val conversation = Conversation(
            id = 0L,
            createAt = System.currentTimeMillis(),
            conversationId = uid,
            subject = message,
        )

        // The store assigns the real id, which is copied back into the open conversation before
        // the selection and the first message use it.
        val id = conversationStore.insert(conversation)
        val conversation1 = conversation.copy(id = id)
        currentConversation.value = conversation1

        updateSelectedConversation(id)

        addMessage(defaultMessage, conversation1.id)
    }

    /**
     * Note that userId, not message, becomes the subject of a conversation created here; if none
     * is open even after that, the message is stored with conversation id -1.
     */
    suspend fun sendMessage(
        userId: String,
        from: ScrollController,
        message: String,
        rawMsg: String,
        isLoading: Boolean,
        feature: AiFeatureName?,
        systemParams: String,
    ): ChatMessageWrapper {
        val currentConversationFlow = this@ConversationRepository.currentConversation

        if (currentConversationFlow.value == null) {
            this@ConversationRepository.createConversation(message = userId)
        }

        val sendFrom = from
        val res = MessageFactory.createMessage(
            from = sendFrom.code,
            conversationId = currentConversationFlow.value?.id ?: -1L,
            userId = userId,
            message = rawMsg,
            receiverId = feature?.id ?: 0L,
            text = message,
            systemParams = systemParams,
        )
        val id = messageStore.insert(res)

        val sentMessage = ChatMessage.withId(res, id).toWrapper(isFromUser = false)
        pendingMessage.value = sentMessage
        val logger = this@ConversationRepository.eventDispatcher

        // With isLoading, the last entry (a loading row) is replaced; on an empty list nothing is
        // replaced, so the message is stored but not shown. Otherwise the message is appended.
        when (isLoading) {
            true -> {
                // Replace the last (loading) entry with the stored message
                val updatedMessages = conversations.value.toMutableList()
                if (updatedMessages.isNotEmpty()) {
                    logger.debug { sentMessage }
                    updatedMessages[updatedMessages.lastIndex] = sentMessage
                }
                conversations.value = updatedMessages
            }


            false -> {
                val updatedHistory: List<ChatMessageWrapper> =
                    conversations.value + sentMessage
                conversations.value = updatedHistory
            }
        }

        val history = conversations.value
        // Only early messages rename the conversation: after createConversation the list holds one
        // placeholder, so a user message that brings it to 2, 3 or 4 entries sets the subject and
        // the creation time to its own. A user message that brings it to 5 entries leaves them
        // alone. Each qualifying message overwrites the previous subject, and the non-null
        // assertion assumes a conversation is open.
        if (history.size <= 4) {
            if (sendFrom == ScrollController.FROM_USER) {
                val cm = sentMessage.chatMessage
                val subject = cm.message
                val createAt = cm.createAt
                if (subject.isNotEmpty()) {
                    val updated = currentConversationFlow.value?.copy(
                        createAt = createAt,
                        subject = subject
                    )
                    logger.info { updated }

                    conversationStore.update(updated!!)
                }
            }
        }
        return sentMessage
    }

    /**
     * The pending message is rebuilt only when its text is empty or no systemParams are passed;
     * otherwise it is persisted unchanged.
     */
    fun updateMessage(
        content: String = "",
        systemParams: String = "",
        feature: AiFeatureName? = null,
        action: ActionType? = null
    ) {
        val currentMessage = conversations
        val pending = pendingMessage
        val pendingValue = pending.value

        if (pendingValue?.chatMessage?.message.isNullOrEmpty() || systemParams.isEmpty()) {
            val from = pending.value

            if (from != null) {
                val rawMessage = from.chatMessage

                // The receiver becomes the feature's id when one is given, else the message's
                // existing caseType.
                val convId = feature?.id ?: rawMessage.caseType

                // Serializes the action and tags it with its type name
                val ser = if (action != null) try {
                    val json = AppLoggerHolder.json
                    val element = json.encodeToJsonElement(DataObject.serializer(), action)
                    val dataObject = if (element is JsonObject) {
                        JsonObject(
                            element + ("type" to JsonPrimitive(ActionType::class.simpleName ?: "Unknown"))
                        )
                    } else {
                        JsonObject(
                            mapOf(
                                "data" to element,
                                "type" to JsonPrimitive(ActionType::class.simpleName ?: "Unknown")
                            )
                        )
                    }
                    json.encodeToString(JsonObject.serializer(), dataObject)
                } catch (e: Exception) {
                    null
                } else null

                val updatedWrapper = ChatMessageWrapper(
                    ChatMessage.create(
                        id = rawMessage.id,
                        sender = rawMessage.sender.toInt(),
                        conversationId = rawMessage.conversationId,
                        messageId = rawMessage.messageId,
                        createAt = rawMessage.createAt,
                        rawMessage = "",
                        receiverId = convId,
                        status = rawMessage.status,
                        code = rawMessage.code,
                        systemParams = systemParams,
                        message = content,
                        dataMessage = ser ?: "",
                        read = rawMessage.read,
                        userId = rawMessage.userId,
                        receiver = rawMessage.receiverId,
                    ),
                    from.dataObject,
                    from.isPending
                )
                updatedWrapper.dataObject = action
                pending.value = updatedWrapper

                // Entries are matched by creation time, so every entry sharing the pending
                // message's createAt is replaced.
                val newList = currentMessage.value.map {
                    if (it.chatMessage.createAt == updatedWrapper.chatMessage.createAt) updatedWrapper else it
                }
                currentMessage.value = newList
                lastUpdatedMessage.value = pending.value
            }
        }

        eventDispatcher.debug { "updateMessage: ${pendingMessage.value}" }

        // The write is not awaited, so updateMessage returns before it happens. It reads
        // pendingMessage only when the coroutine runs, so a change made before then is what gets
        // written.
        scope.launch {
            pendingMessage.value?.let { messageStore.update(it.chatMessage, feature) }
        }
    }
}
