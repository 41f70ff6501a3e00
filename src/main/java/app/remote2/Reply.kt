/*
 * Serializable message registered under the name "Reply", pairing a result string with an error
 * flag, with equality and hashing based on both.
 */
package app.remote2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Reply")
public class Reply (
    public val result: String,
    public val error: Boolean,
) : LazySerializerHolder() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Reply) return false
        if (result != other.result) return false
        if (error != other.error) return false
        return true
    }

    override fun hashCode(): Int {
        // The local is named result1 because a local named result would shadow the property being
        // hashed.
        var result1 = result.hashCode()
        result1 = 31 * result1 + error.hashCode()
        return result1
    }

    override fun toString(): String {
        return "Reply(result=$result, error=$error)"
    }
}
