/*
 * Serializable "RidaConfig" message whose two settings are nullable and default to null, so a
 * message may carry either setting, both or neither.
 */
package app.remote2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("RidaConfig")
public class RidaConfig(
    public val logLevel: Int? = null,
    public val mousePad: Boolean? = null,
) : LazySerializerHolder() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RidaConfig) return false
        if (logLevel != other.logLevel) return false
        if (mousePad != other.mousePad) return false
        return true
    }

    override fun hashCode(): Int {
        // A null setting contributes 0. For example, logLevel=2 with mousePad=null hashes to 31 *
        // 2 + 0 = 62.
        var result = logLevel?.hashCode() ?: 0
        result = 31 * result + (mousePad?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RidaConfig(logLevel=$logLevel, mousePad=$mousePad)"
    }
}
