/*
 * Serializable message registered under the name "ChannelCast", carrying a url, an integer id and
 * a package name; equality and hashing both use all three values, so two instances with matching
 * fields are interchangeable as map keys or set members.
 */
package app.remote2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ChannelCast")
 public class ChannelCast(
    public val url: String,
    public val id: Int,
    public val packageName: String
) : LazySerializerHolder() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChannelCast) return false
        if (url != other.url) return false
        if (id != other.id) return false
        if (packageName != other.packageName) return false
        return true
    }

    /**
     * Folds url's hash, then id, then packageName's hash, each step multiplying the running value
     * by 31.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + id
        result = 31 * result + packageName.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChannelCast(url=$url, id=$id, packageName=$packageName)"
    }
}
