package app.markdown

import kotlinx.serialization.Serializable

/** The user's profile as the shop API sends it, the fields that SummaryQueryAdapter reads. */
@Serializable
data class ProfileDTO(@JvmField val name: String? = null, @JvmField val phone: String? = null, @JvmField val email: String? = null)
