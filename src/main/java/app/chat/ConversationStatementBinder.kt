/*
 * One callable serves two unrelated jobs, and the secondary constructor used fixes the private
 * mode. The four stored values are reused between modes, and invoke casts its argument and those
 * values to the types that mode expects, so a wrong root type throws ClassCastException.
 */
package app.chat

import app.db2.QueryBinder
import app.draw.DrawScope
import app.graphics.Shape
import app.render.Style

/**
 * Mode 0 binds a conversation row to a statement; mode 1 draws the content and then
 * a rectangle over it.
 */
internal class ConversationStatementBinder private constructor(
  private val mode: Int,
  private val id: Long,
  private val timestamp: Long,
  private val idVal: Any,
  private val subject: Any,
) : (Any) -> Unit {

  constructor(id: Long, timestamp: Long, idVal: String, subject: String) :
      this(0, id, timestamp, idVal, subject)

  /**
   * Here topLeft and size travel in the id and timestamp slots, and shape and style in idVal and
   * subject.
   */
  constructor(shape: Shape, topLeft: Long, size: Long, style: Style) :
      this(1, topLeft, size, shape, style)

  override fun invoke(root: Any) {
    when (mode) {
      0 -> {
        val statement = root as QueryBinder
        // Binding order differs from constructor order: idVal goes to slot 0 and subject to slot
        // 1, then id and timestamp.
        statement.bindString(0, idVal as String)
        statement.bindString(1, subject as String)
        statement.bindLong(2, id)
        statement.bindLong(3, timestamp)
      }
      else -> {
        val shape = idVal as Shape
        val style = subject as Style
        val drawScope = root as DrawScope
        // Swapping these two calls would paint the content over the rectangle.
        drawScope.drawContent()
        drawScope.drawRect(shape, id, timestamp, style = style)
      }
    }
  }
}
