package app.workflow2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A single file entry in the workflow inputs.
 *
 * @property type           File type.
 * @property transferMethod Transfer method.
 * @property url            URL of the file.
 * @property uploadFileId   ID of the uploaded file.
 */
@Serializable
@SerialName("com.calrelix.sdk.restful.app.calrelixAi.workflow.WorkflowFiles")
data class WorkflowFiles(
    val type: String,
    @SerialName("transfer_method")
    val transferMethod: String,
    val url: String,
    @SerialName("upload_file_id")
    val uploadFileId: String,
)
