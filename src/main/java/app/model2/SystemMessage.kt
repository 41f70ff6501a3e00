/*
 * Holds one system chat message and exposes its role name and content as the NamedValue name and
 * value.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable(with = SystemMessageSerializer::class)
data class SystemMessage(
    val content: String,
    val role: Role = Role("system")
) : NamedValue {
    override val name: String
        get() = role.name
    override val value: String
        get() = content

    companion object
}
