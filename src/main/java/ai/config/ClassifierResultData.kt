/*
 * Carries the text fields of a classifier result with value semantics, and
 * ClassifierResultDataSerializer handles reading and writing. entity defaults to an empty string
 * while the other five fields default to null. The serializer uses these same defaults to decide
 * which fields to omit.
 */
package ai.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Classifier result fields; every field is optional.
 */
@Serializable(with = ClassifierResultDataSerializer::class)
public class ClassifierResultData(
  public val entity: String? = "",
  public val verb: String? = null,
  public val noun: String? = null,
  public val keywords: String? = null,
  public val description: String? = null,
  @SerialName(value = "desc_i18n")
  public val descriptionI18n: String? = null,
) {
  /**
   * Compares all six fields in declaration order. Two instances are equal only if every field
   * matches, and null matches only null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is ClassifierResultData) return false

    if (entity != other.entity) return false

    if (verb != other.verb) return false

    if (noun != other.noun) return false

    if (keywords != other.keywords) return false

    if (description != other.description) return false

    if (descriptionI18n != other.descriptionI18n) return false

    return true
  }

  /**
   * Folds the six field hashes with multiplier 31, treating null as 0, over the same fields that
   * equals checks.
   */
  override fun hashCode(): Int {
    var result = entity?.hashCode() ?: 0
    result = 31 * result + (verb?.hashCode() ?: 0)
    result = 31 * result + (noun?.hashCode() ?: 0)
    result = 31 * result + (keywords?.hashCode() ?: 0)
    result = 31 * result + (description?.hashCode() ?: 0)
    result = 31 * result + (descriptionI18n?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "ClassifierResultData(entity=$entity, verb=$verb, noun=$noun, keywords=$keywords, description=$description, descriptionI18n=$descriptionI18n)"

  public companion object
}
