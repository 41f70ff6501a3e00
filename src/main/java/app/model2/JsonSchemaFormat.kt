package app.model2

import kotlinx.serialization.Serializable
import gj.n_2

@Serializable
data class JsonSchemaFormat(
    val type: String = "json_schema",
    val jsonSchema: n_2,
) : SerializedInterface {
    /**
     * toString labels the value JsonSchema, not with the class name.
     */
    override fun toString(): String = "JsonSchema(type=$type, jsonSchema=$jsonSchema)"
}
