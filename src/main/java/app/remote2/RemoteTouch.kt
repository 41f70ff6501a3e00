/*
 * Serializable touch message registered under the name "RemoteTouch": an x and y coordinate plus
 * two nullable flags that default to false.
 */
package app.remote2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("RemoteTouch")
 public class RemoteTouch(
    public val x: Float,
    public val y: Float,
    public val addUpEvent: Boolean? = false,
    public val normalized: Boolean? = false
) : LazySerializerHolder() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteTouch) return false
        // The floats are compared with compareTo rather than ==, so NaN equals NaN and 0.0f
        // differs from -0.0f, which stays consistent with Float.hashCode.
        if (x.compareTo(other.x) != 0) return false
        if (y.compareTo(other.y) != 0) return false
        if (addUpEvent != other.addUpEvent) return false
        if (normalized != other.normalized) return false
        return true
    }

    override fun hashCode(): Int {
        var result = x.hashCode()
        result = 31 * result + y.hashCode()
        // A null flag contributes 0 here, while equals still tells null apart from false.
        result = 31 * result + (addUpEvent?.hashCode() ?: 0)
        result = 31 * result + (normalized?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RemoteTouch(x=$x, y=$y, addUpEvent=$addUpEvent, normalized=$normalized)"
    }
}
