package common.models

import kotlinx.serialization.Serializable

/** A terms page (an agreement, the privacy policy) by id, in a language. */
@Serializable
class TermsRequest(val id: String, val language: String)
