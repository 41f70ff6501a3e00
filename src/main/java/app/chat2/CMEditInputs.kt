/*
 * Serializable DataObject subtype carrying texts, an AI feature type and an example flag.
 */
package app.chat2

import ai.config.AiFeatureName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.calrelix.sdk.ai.repository.CMEditInputs")
data class CMEditInputs(
	val texts: List<String>,
	val caseType: AiFeatureName,
	val isExample: Boolean
) : DataObject()
