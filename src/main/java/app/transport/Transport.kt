package app.transport

/**
 * A speech session that audio is sent to: [appendPcm] queues audio, [commit] ends the turn and returns its
 * transcript, [close] ends the session.
 */
interface Transport {
    suspend fun appendPcm(pcm: ByteArray)

    suspend fun commit(): String

    suspend fun close()
}
