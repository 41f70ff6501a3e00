/*
 * Holds a response format whose type defaults to "json_schema" and whose jsonSchema is required.
 */
package app.model2

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import gj.n_2

@Serializable
data class JsonSchemaFormat(
    val type: String = "json_schema",
    val jsonSchema: n_2,
) : SerializedInterface {
    /**
     * If bit 0 is clear, type takes its default. A null jsonSchema throws MissingFieldException.
     */
    internal constructor(seen: Int, type: String?, jsonSchema: n_2?) : this(if ((seen and 0x1) == 0) "json_schema" else type!!, jsonSchema ?: throw MissingFieldException("jsonSchema", "app.model2.JsonSchemaFormat"))

    override fun toString(): String = "JsonSchema(type=$type, jsonSchema=$jsonSchema)"
}
