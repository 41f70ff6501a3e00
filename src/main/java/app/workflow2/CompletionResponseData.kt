package app.workflow2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Execution result data embedded in a workflow completion response.
 *
 * @property id             Workflow run ID.
 * @property workflowId     Workflow ID.
 * @property status         Execution status.
 * @property outputs        Workflow outputs.
 * @property error          Error message.
 * @property elapsedTime    Time consumed.
 * @property totalTokens    Total tokens consumed.
 * @property totalSteps     Total steps of this execution.
 * @property createdAt      Creation timestamp.
 * @property finishedAt     Completion timestamp.
 */
@Serializable
@SerialName("com.calrelix.sdk.restful.app.calrelixAi.workflow.CompletionResponseData")
data class CompletionResponseData(
    val id: String,
    @SerialName("workflow_id")
    val workflowId: String,
    val status: String,
    val outputs: JsonObject? = null,
    val error: String? = null,
    @SerialName("elapsed_time")
    val elapsedTime: Float? = null,
    @SerialName("total_tokens")
    val totalTokens: Int? = null,
    @SerialName("total_steps")
    val totalSteps: Int = 0,
    @SerialName("created_at")
    val createdAt: Long,
    @SerialName("finished_at")
    val finishedAt: Long,
)
