/*
 * Wraps a role name string; RoleSerializer writes it as a bare string.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable(RoleSerializer::class)
@JvmInline
value class Role(val name: String) {
    companion object
}
