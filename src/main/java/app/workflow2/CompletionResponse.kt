package app.workflow2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response of a workflow completion request.
 *
 * @property workflowRunId  Workflow run ID.
 * @property taskId         Task ID.
 * @property data           [CompletionResponseData] object with the execution result.
 */
@Serializable
@SerialName("com.calrelix.sdk.restful.app.calrelixAi.workflow.CompletionResponse")
data class CompletionResponse(
    @SerialName("workflow_run_id")
    val workflowRunId: String,
    @SerialName("task_id")
    val taskId: String,
    val data: CompletionResponseData,
)
