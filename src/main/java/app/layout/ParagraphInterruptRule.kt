/*
 * Decides whether a paragraph continues or is cancelled at the cursor. createSession first scans
 * forward through lines that satisfy the constraints and have nothing after their consumed part,
 * and two or more counted lines keep the paragraph. Otherwise it checks the position just after
 * the consumed part of the current line. It cancels with REPLACE_ALL_EVENT only when
 * lookaheadPredicate rejects that position.
 */
package app.layout

import app.base.MatchCursor
import app.cache.ConfigEntry
import app.common.ElementType
import app.reflect.IllegalClosingException
import app.scheduling.TaskController
import app.scheduling.TraversalAction
import editor.list.ConstraintSet
import editor.list.ConstraintsBase
import markdown.MarkdownTokens
import markdown.constraints.findEnd
import markdown.constraints.findLast
import markdown.constraints.isSatisfied

class ParagraphInterruptRule(
    constraints: ConstraintSet,
    listener: ConfigEntry,
    private val lookaheadPredicate: (MatchCursor, ConstraintsBase) -> Boolean
) : TaskController(constraints, listener) {

    override fun getType(): ElementType = MarkdownTokens.PARAGRAPH

    override fun canHandle(cursor: MatchCursor): Boolean = true

    override fun isReady(): Boolean = false

    override fun findIndex(cursor: MatchCursor): Int = cursor.nextIndex()

    override fun createSession(
        cursor: MatchCursor,
        currentConstraints: ConstraintSet
    ): TraversalAction {
        if (cursor.state != -1) return TraversalAction.REPLACE_ALL_EVENT
        if (cursor.state != -1) throw IllegalClosingException("", 0)

        val parser = constraints
        if (cursor.state != -1) throw IllegalClosingException("", 0)
        var currentCursor: MatchCursor = cursor

        // Walk over at most four lines while each one satisfies the constraints
        // and nothing follows the consumed part of the line.
        val MAX_LOOKAHEAD_LINES = 4
        var count = 1
        while (true) {
            // The constraints must be a ConstraintsBase here, since any other implementation makes
            // this cast throw ClassCastException.
            val consumedLine = (parser as ConstraintsBase).lineFor(currentCursor)
            val consumedText = currentCursor.text
            val consumedEnd = findEnd(consumedLine, consumedText)

            val isPlainText = isSatisfied(consumedLine, parser)
            val isFollowedByBlank = if (isPlainText) {
                // Example: if the consumed part ends at 5 in a 10-character line, the line
                // qualifies only when the cursor at 6 has no value. A line consumed to its end
                // always qualifies.
                if (consumedEnd < consumedText.length) {
                    currentCursor.at(consumedEnd + 1)?.value() == null
                } else {
                    true
                }
            } else false

            if (isFollowedByBlank) {
                // Running out of lines stops the scan without counting another line.
                currentCursor = currentCursor.next() ?: break
                count++
                if (count > MAX_LOOKAHEAD_LINES) break
            } else {
                break
            }
        }

        // count starts at 1, so reaching 2 means the first line qualified and a following line
        // existed.
        if (count >= 2) {
            return TraversalAction.DEFAULT_UPDATE
        }

        // Cancel only when the position after the consumed part is rejected by the predicate.
        val line = findLast(cursor, parser)
        val end = findEnd(line, cursor.text)

        return if (isSatisfied(line, parser)) {
            val nextC = cursor.at(end + 1)

            // With nothing after the consumed part, the paragraph continues.
            if (nextC != null) {
                if (!lookaheadPredicate(nextC, line)) {
                    TraversalAction.REPLACE_ALL_EVENT
                } else {
                    TraversalAction.DEFAULT_UPDATE
                }
            } else {
                TraversalAction.DEFAULT_UPDATE
            }
        } else {
            TraversalAction.DEFAULT_UPDATE
        }
    }
}
