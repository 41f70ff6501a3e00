/*
 * Holds one weighted provider entry: a weight, a provider id, optional string parameters and a
 * mutable provider reference, and AiWeightedProviderSerializer reads and writes all four. equals,
 * hashCode and toString use only weight, providerId and params, so assigning provider never
 * changes them.
 */
package ai.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = AiWeightedProviderSerializer::class)
public class AiWeightedProvider(
    @SerialName(value = "wt")
    public val weight: Int? = 100,
    @SerialName(value = "id")
    public val providerId: String = "",
    @SerialName(value = "params")
    public val params: Map<String, String>? = null,
    public var provider: AiProvider? = null,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is AiWeightedProvider) return false

    if (weight != other.weight) return false

    if (providerId != other.providerId) return false

    if (params != other.params) return false

    return true
  }

  /**
   * Combines the same three fields that equals checks, using multiplier 31 with null mapped to 0.
   */
  override fun hashCode(): Int {
    var result = weight?.hashCode() ?: 0
    result = 31 * result + providerId.hashCode()
    result = 31 * result + (params?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "AiWeightedProvider(weight=$weight, providerId=$providerId, params=$params)"

  /**
   * AiWeightedProviderSerializer reads slot 2 with a non-null assertion, so the map serializer
   * must stay at that index.
   */
  public companion object {
    // Element serializers by index; only the params map serializer is created lazily
    public val lazySerializers: Array<Lazy<KSerializer<Map<String, String>>>?> = arrayOf(
        null,
        null,
        lazy(LazyThreadSafetyMode.PUBLICATION)
            { MapSerializer(String.serializer(), String.serializer()) },
        null,
    )
  }
}
