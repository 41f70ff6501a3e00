/*
 * Holds one recorded audio chunk: its bytes, a timestamp and its start offset in the whole
 * recording. Equality and hashing are written by hand so that chunks compare by byte content.
 */
package app.audio

/**
 * 録音チャンク情報
 */
data class RecordedAudioChunk(
    val data: ByteArray,
    val timestamp: Long,
    val audioPositionMs: Long  // このチャンクの開始位置（音声全体での相対位置）
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RecordedAudioChunk

        // A data class would compare ByteArray fields by reference, so two chunks with equal bytes
        // would differ; contentEquals compares element by element.
        if (!data.contentEquals(other.data)) return false
        if (timestamp != other.timestamp) return false
        if (audioPositionMs != other.audioPositionMs) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the content hash so that chunks that are equal under equals also get the same hash
        // code.
        var result = data.contentHashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + audioPositionMs.hashCode()
        return result
    }
}
