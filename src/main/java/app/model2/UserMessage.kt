package app.model2

import kotlinx.serialization.Serializable

@Serializable(with = UserMessageSerializer::class)
data class UserMessage(
    val content: String,
    val role: Role = Role("user")
) : NamedValue {
    override val name: String
        get() = role.name
    override val value: String
        get() = content

    companion object
}
