/*
 * A callable whose private mode, set by the secondary constructor used, decides how invoke reads
 * its argument and two stored objects. In mode 0 it binds and returns Unit. In mode 1 it returns
 * whatever ByteReadChannelOperations_jvmKt.a returns.
 */
package app.chat

import app.db2.QueryBinder
import io.ktor.utils.io.ByteReadChannelOperations_jvmKt
import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel
import kotlin.jvm.internal.a0_2

/**
 * Mode 0 binds two strings and an id to a statement; mode 1 writes a received buffer
 * to a channel.
 */
internal class ValueBinder private constructor(
  private val mode: Int,
  private val id: Long,
  private val idVal: Serializable,
  private val subject: Any,
) : (Any) -> Any? {

  constructor(id: Long, idVal: String, subject: String) : this(0, id, idVal, subject)

  /**
   * counter is stored in the Serializable idVal field, so a0_2 must be Serializable for this
   * constructor to compile.
   */
  constructor(id: Long, counter: a0_2, channel: WritableByteChannel) : this(1, id, counter, channel)

  override fun invoke(root: Any): Any? {
    return when (mode) {
      0 -> {
        val statement = root as QueryBinder
        // Slots: idVal at 0, subject at 1, id at 2.
        statement.bindString(0, idVal as String)
        statement.bindString(1, subject as String)
        statement.bindLong(2, id)
        // Unit is returned explicitly because both branches must produce the Any? result.
        Unit
      }
      else -> {
        val counter = idVal as a0_2
        val channel = subject as WritableByteChannel
        val buffer = root as ByteBuffer
        // The root here must be a ByteBuffer, or the cast throws.
        ByteReadChannelOperations_jvmKt.a(id, counter, channel, buffer)
      }
    }
  }
}
