/*
 * Keeps a stack of markers over a root constraint set. The current constraints are those of the
 * top marker, or the root when the stack is empty. Markers above an index are closed and popped,
 * and lines are reported as list or quote prefix tokens.
 */
package app.text2

import app.base.LineBuilder
import app.base.ListConsumer
import app.base.MarkerHelper
import app.base.TransitionHelper
import app.firebase.WorkTypeConverters
import app.nodes.TokenRange
import app.producers.BlockConstraintProducer
import app.producers.LineConstraintProducer
import app.producers.PlainConstraintProducer
import app.producers.SentenceConstraintProducer
import markdown.MarkdownTokens
import app.reflect.IllegalClosingException
import app.scheduling.TaskController
import app.scheduling.TreeNodeResolver
import editor.list.ConstraintSet
import editor.list.ConstraintsBase

internal class ConstraintsLayout(
    private val consumer: ListConsumer,
    constraintsBase: ConstraintsBase
) {

    private val rootConstraints: ConstraintSet = constraintsBase

    private val markers: ArrayList<TaskController> = ArrayList<TaskController>()

    private var currentConstraints: ConstraintSet = constraintsBase

    private var lastMarkerIndex: Int = -1

    private val markerHelper: MarkerHelper = MarkerHelper(0, this)

    private var transitionHelper: TransitionHelper =
        TransitionHelper(constraintsBase, constraintsBase, markers)

    /**
     * actionsWithDefaults keeps these nine producers in this order and appends
     * SentenceConstraintProducer(6) last.
     */
    val actions: List<TreeNodeResolver> =
        listOf(
            SentenceConstraintProducer(2),
            SentenceConstraintProducer(3),
            BlockConstraintProducer(),
            LineConstraintProducer(),
            SentenceConstraintProducer(1),
            SentenceConstraintProducer(5),
            SentenceConstraintProducer(0),
            PlainConstraintProducer(),
            SentenceConstraintProducer(4),
        )

    val actionsWithDefaults: List<TreeNodeResolver> =
        this.actions + listOf(SentenceConstraintProducer(6))

    fun updateCurrentConstraints() {
        val list = this.markers
        this.currentConstraints = if (list.isEmpty()) this.rootConstraints else list.last()
            .constraints
    }

    fun removeMarkersAbove(markerIndex: Int, closingAction: Int) {
        // 4 stands for the NOTHING closing action
        if (closingAction != 4) {
            val list = this.markers
            // Walks down to markerIndex + 1: with 5 markers and markerIndex 1, indices 4, 3 and 2
            // are closed, leaving 2 markers.
            var i = list.size - 1
            while (i > markerIndex) {
                // A refusal throws mid-loop, so markers already removed stay removed and the
                // current constraints are not refreshed.
                if (!list[i].performAction(closingAction)) {
                    throw IllegalClosingException("If closing action is not NOTHING, marker should be gone", 0)
                }
                list.removeAt(i)
                i--
            }
            updateCurrentConstraints()
        }
    }

    fun addLinesForRange(
        lineProcessor: LineBuilder,
        listener: ListConsumer,
        constraints: ConstraintSet
    ) {
        val listVar = constraints as ConstraintsBase
        // Level 0 means there is no enclosing list or quote, so no token is sent.
        if (listVar.nestingLevel() == 0) {
            return
        }
        val first = lineProcessor.first
        // With a prefix length of 2, first 10 and lineStart 8, the end is 12, capped at last if
        // last is smaller.
        val iMin = Math.min(
            WorkTypeConverters.prefixLength(constraints, lineProcessor.second) + (first - lineProcessor.lineStart),
            lineProcessor.last
        )
        // '>' gives BLOCK_QUOTE_TEXT and '.' or ')' gives LIST_NUMBER; any other character, or
        // null from an empty list, gives LIST_BULLET.
        val typeCharacter = listVar.listInterruptTypes.lastOrNull()
        listener.accept(
            listOf(
                TokenRange(
                    df.g_2(first, iMin, 1),
                    if (typeCharacter == '>') {
                        MarkdownTokens.BLOCK_QUOTE_TEXT
                    } else if (typeCharacter == '.' || typeCharacter == ')') {
                        MarkdownTokens.LIST_NUMBER
                    } else {
                        MarkdownTokens.LIST_BULLET
                    }
                )
            )
        )
    }
}
