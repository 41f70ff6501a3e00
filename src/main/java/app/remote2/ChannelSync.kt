/*
 * Serializable message registered under the name "ChannelSync", carrying a url and an integer id,
 * with equality and hashing based on both values.
 */
package app.remote2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ChannelSync")
 public class ChannelSync(
    public val url: String,
    public val id: Int,
) : LazySerializerHolder() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChannelSync) return false
        if (url != other.url) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        // On an Int, hashCode() returns the value itself, so this matches ChannelCast's plain "+
        // id".
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChannelSync(url=$url, id=$id)"
    }
}
