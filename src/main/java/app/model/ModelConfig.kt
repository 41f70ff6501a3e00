/*
 * Holds a model's kind, optional version, name arrays and label, plus a revision; toString prints
 * only the kind and version.
 */
package app.model

import pg.ModelVersion

class ModelConfig(
    @JvmField val kind: WorkInfoState,
    @JvmField val version: ModelVersion?,
    @JvmField val inputNames: Array<String>?,
    @JvmField val outputNames: Array<String>?,
    @JvmField val extraNames: Array<String>?,
    @JvmField val label: String?,
    @JvmField val revision: Int
) {
    override fun toString(): String {
        return "$kind version=$version"
    }
}
