/*
 * Serializable request body that pairs named inputs with a response mode, a user and optional
 * files. response_mode defaults to "blocking".
 */
package app.workflow2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.calrelix.sdk.restful.app.calrelixAi.workflow.WorkflowRunRequest")
data class WorkflowRunRequest(
    val inputs: Map<String, @Serializable(Base64MediaReferenceSerializer::class) Any?>,
    @SerialName("response_mode")
    val responseMode: String = "blocking",
    val user: String = "",
    val files: List<Base64MediaReference?>? = null
) {
    /**
     * Takes string-only inputs and always sets blocking mode, leaving files null.
     */
    constructor(
        user: String,
        inputs: LinkedHashMap<String, String?>
    ) : this(inputs = inputs, responseMode = "blocking", user = user)

}
