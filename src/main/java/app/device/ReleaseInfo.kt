/*
 * Describes a release by timestamp, name, data version, url, hash and label. Two instances are
 * equal only when all six fields match.
 */
package app.device

class ReleaseInfo(
        val timestamp: Long,
        val name: String,
        val dataVersion: String,
        val url: String,
        val hash: String,
        val label: String
    ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReleaseInfo) return false
        return name == other.name && timestamp == other.timestamp && dataVersion == other.dataVersion &&
            url == other.url && hash == other.hash && label == other.label
    }

    /**
     * Combines the same six fields that equals compares, so equal instances produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = result * 31 + timestamp.hashCode()
        result = result * 31 + dataVersion.hashCode()
        result = result * 31 + url.hashCode()
        result = result * 31 + hash.hashCode()
        result = result * 31 + label.hashCode()
        return result * 31
    }

    override fun toString(): String {
        // Omits dataVersion when it is empty, giving "name label hash" instead of four parts. The
        // timestamp and url never appear in the output.
        return if(dataVersion.isNotEmpty()) "$name $label $hash $dataVersion" else "$name $label $hash"
    }
}
