package app.model2

/**
 * The annotation and Companion.serializer() both name ChatMessageSerializer and must stay in step.
 */
@kotlinx.serialization.Serializable(with = ChatMessageSerializer::class)
interface NamedValue {
  val name: String
  val value: String
}
