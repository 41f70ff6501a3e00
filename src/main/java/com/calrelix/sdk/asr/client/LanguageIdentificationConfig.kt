/*
 * Serializable language-identification settings. The secondary constructor fixes mode to AtStart
 * and takes only the candidate locale list.
 */
package com.calrelix.sdk.asr.client

import kotlinx.serialization.Serializable

@Serializable
data class LanguageIdentificationConfig(
    val mode: String,
    val candidateLocales: List<String>,
) {
    constructor(candidateLocales: List<String>) : this(
        mode = "AtStart",
        candidateLocales = candidateLocales,
    )
}
