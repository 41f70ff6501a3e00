/*
 * Recognises a setext heading underline and reports its marker to the list consumer. It acts only
 * when the cursor state is -1. createSession then picks level 1 or 2 from the underline character
 * and stores it in kind, emits one marker token, and records status and pending before returning.
 * getType returns kind, so it reflects whichever session ran last.
 */
package app.layout

import app.base.ListConsumer
import app.base.MatchCursor
import app.cache.ConfigEntry
import app.common.ElementType
import app.ranges.TextRange
import app.scheduling.TaskController
import app.scheduling.TraversalAction
import app.tokens.MarkerToken
import editor.list.ConstraintSet
import markdown.MarkdownTokens

class BulletListRule(
    myConstraints: ConstraintSet,
    private val source: ListConsumer
) : TaskController(myConstraints, ConfigEntry(source)) {

    override fun getType() = kind
    override fun canHandle(cursor: MatchCursor) = cursor.state == -1

    override fun isReady() = false

    override fun findIndex(cursor: MatchCursor) = cursor.nextIndex()

    private val sourceContext = ConfigEntry(source)
    /**
     * Starts as SETEXT_1. Each session sets it from its own underline character.
     */
    private var kind: ElementType = MarkdownTokens.SETEXT_1

    override fun createSession(
        cursor: MatchCursor,
        currentConstraints: ConstraintSet
    ): TraversalAction {
        val setext2Type = MarkdownTokens.SETEXT_2
        // Any state other than -1 returns REPLACE_ALL_EVENT at once, without changing kind or
        // emitting a token.
        if (cursor.state != -1) return TraversalAction.REPLACE_ALL_EVENT

        val index = cursor.value()
        return if (index != null) {
            val setextIndexer = cursor.at(index)
            // Only a '-' selects level 2. Any other character selects level 1.
            if (setextIndexer != null && setextIndexer.line.text[setextIndexer.index] == '-') {
                kind = setext2Type
            } else {
                kind = MarkdownTokens.SETEXT_1
            }
            // Without a resolved position, the marker range starts at the cursor's own index.
            val contentStart = setextIndexer?.index ?: cursor.index
            val markerType =
                if (kind == setext2Type) MarkdownTokens.SETEXT_2_MARKER else MarkdownTokens.SETEXT_1_MARKER
            // The content is finished as SETEXT_CONTENT first, so it closes before the marker
            // token is delivered to the consumer.
            sourceContext.finish(MarkdownTokens.SETEXT_CONTENT)
            source.consume(
                listOf(
                    MarkerToken(
                        TextRange(contentStart, cursor.nextIndex(), 1),
                        markerType
                    )
                )
            )
            status = cursor.nextIndex()
            pending = TraversalAction.DEFAULT_UPDATE
            TraversalAction.REPLACE_ALL_EVENT
        } else {
            // With no value at the cursor, nothing is emitted and kind keeps the level from the
            // previous session.
            TraversalAction(2, 2, 1)
        }
    }
}
