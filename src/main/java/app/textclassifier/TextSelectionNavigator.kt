/*
 * Computes cursor and selection moves over a text value, using a text layout when one is given.
 * The selection is a packed Long: its low 32 bits are read as the end and its high 32 bits as the
 * start. It begins as the value's selection, and every move method replaces it through
 * setSelectionRange while originalSelection stays fixed. Layout queries take offsets produced by
 * offsetMapping.b, and results are passed back through offsetMapping.a. state.cursorX keeps a
 * column across vertical moves, and the word and line-boundary moves clear it.
 */
package app.textclassifier

import app.network2.TextSelectionRange
import app.network2.WordBoundaryUtils

class TextSelectionNavigator(
    val value: d3.v_2,
    val offsetMapping: d3.p_2,
    val layoutResult: TextSelectionRange?,
    val state: SelectionState,
) {
    val text = value.a
    val originalSelection = value.b
    val layout = layoutResult?.layout
    /**
     * The working selection changes, but originalSelection keeps the starting value so that
     * extendSelectionToWordEnd can still use its start.
     */
    var selection = originalSelection
    val annotatedText = value.a

    /**
     * Runs [block] when the selection is collapsed. Otherwise returns commands that commit empty
     * text and collapse the selection.
     */
    fun selectionRects(block: TextSelectionNavigator.() -> d3.g_2?): List<d3.g_2>? {
        if (y2.m0_2.c(selection)) {
            // A null from block makes the whole call return null rather than an empty list.
            val command =
                block(this) ?: return null
            return listOf(command)
        } else {
            val commands =
                listOf(
                    d3.a_2("", 0),
                    d3.u_2(y2.m0_2.f(selection), y2.m0_2.f(selection)),
                )
            return commands
        }
    }

    /**
     * Returns the visible end of the line that holds the selection, or null without a layout.
     */
    fun cursorLeftOffset(): Int? =
        layout?.let {
            val paragraph = it.b
            // The selection offset is mapped into layout offsets before the line lookup, and the
            // layout's line offset is mapped back on return.
            val offset = offsetMapping.b(y2.m0_2.e(selection))
            val line = paragraph.d(offset)
            offsetMapping.a(paragraph.c(line, true))
        }

    /**
     * Returns the line boundary that the layout gives for the line holding the selection, or null
     * without a layout.
     */
    fun cursorRightOffset(): Int? =
        layout?.let {
            val offset = offsetMapping.b(y2.m0_2.f(selection))
            val current = it.b.d(offset)
            offsetMapping.a(it.f(current))
        }

    /**
     * Scans forward from cursorIndex and reads the low 32 bits of layout.i as a range end. For
     * example, at boundary 2 an end of 5 returns the mapped 5, while an end of 2 moves the scan to
     * 3. Reaching the text length returns that length.
     */
    fun nextWordBoundary(): Int? {
        val layout = layout ?: return null
        var boundary = cursorIndex
        while (true) {
            if (boundary >= text.o_3.length) {
                return text.o_3.length
            }
            val end =
                (layout.i(boundary.coerceAtMost(annotatedText.o_3.length - 1)) and 0xffffffffL).toInt()
            if (end > boundary) {
                return offsetMapping.a(end)
            }
            boundary++
        }
    }

    /**
     * Mirrors nextWordBoundary: it reads the high 32 bits as a start and steps backward until that
     * start is below the boundary, returning 0 once the boundary reaches 0.
     */
    fun previousWordBoundary(): Int? {
        val layout = layout ?: return null
        var boundary = cursorIndex
        while (true) {
            if (boundary <= 0) {
                return 0
            }
            val start =
                (layout.i(boundary.coerceAtMost(annotatedText.o_3.length - 1)) shr 32).toInt()
            if (start < boundary) {
                return offsetMapping.a(start)
            }
            boundary--
        }
    }

    /**
     * Returns true if the text direction of current anchor is Left To Right. This will return false
     * if the current anchor text direction is Right To Left.
     */
    fun isLtr(): Boolean =
        layout?.g(cursorIndex) != j3.j_2.Rtl

    /**
     * Returns the line above or below depending on if the [offset] supplied is negative or
     * positive, respectively. For example, passing -1 returns the line above.
     *
     * The horizontal position remembered in the state is kept; if it lies beyond the target line,
     * the end of that line is returned.
     */
    fun lineMoveOffset(
        layout: y2.k0_2,
        offset: Int,
    ): Int {
        val cursorOffset = cursorIndex
        if (state.cursorX == null) {
            // remember the horizontal position for later vertical moves.
            state.cursorX = layout.c(cursorOffset).a
        }
        val layoutLineDiff = offset
        val paragraph = layout.b
        val current = paragraph.d(cursorOffset)
        val targetLine = current + layoutLineDiff
        return if (targetLine < 0) {
            0
        } else if (targetLine >= paragraph.f) {
            text.o_3.length
        } else {
            val lineTop = paragraph.b(targetLine) - 1
            // Non-null because the block above fills it on first use; a word or boundary move
            // clears it again.
            val cursorX = state.cursorX!!
            // Left-to-right text compares the column with layout.e, and right-to-left text
            // compares it with layout.d. Passing that bound takes paragraph.c for the target line;
            // otherwise x and lineTop are packed for paragraph.g.
            if (
                isLtr() && cursorX >= layout.e(targetLine) ||
                !isLtr() && cursorX <= layout.d(targetLine)
            ) {
                paragraph.c(targetLine, true)
            } else {
                // x in the high 32 bits, y in the low 32 bits
                val position =
                    (cursorX.toRawBits().toLong() shl 32) or (lineTop.toRawBits().toLong() and 0xffffffffL)
                offsetMapping.a(paragraph.g(position))
            }
        }
    }

    /**
     * Returns the offset at the cursor's horizontal position, moved down by [lineOffset] times the
     * height of the handle bounds.
     */
    fun dragOffset(
        selectionHandlePosition: TextSelectionRange,
        lineOffset: Int,
    ): Int {
        val startHandle = selectionHandlePosition.startHandle
        val layoutResult = selectionHandlePosition.layout
        val bounds =
            if (startHandle != null) {
                selectionHandlePosition.endHandle?.P(startHandle, true) ?: t1.c_2.e
            } else {
                t1.c_2.e
            }
        // This reads value.b, the starting selection, not the working selection, so moves made
        // earlier on this navigator do not change where the drag starts.
        val cursorRect = layoutResult.c(offsetMapping.b((this.value.b and 0xffffffffL).toInt()))
        val height = Float.fromBits((bounds.c() and 0xffffffffL).toInt())
        // For example, a height of 20, a lineOffset of 2 and a cursorRect.b of 100 give y = 140.
        val y = height * lineOffset + cursorRect.b
        val position = (cursorRect.a.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        return offsetMapping.a(layoutResult.b.g(position))
    }

    /**
     * Left-to-right text delegates to selectFollowingWord; only right-to-left text searches with
     * precedingWordStart.
     */
    fun selectPrecedingWord() {
        this.state.cursorX = null
        if (this.annotatedText.o_3.isNotEmpty()) {
            if (this.isLtr()) {
                this.selectFollowingWord()
            } else {
                this.state.cursorX = null
                val previousWordOffset =
                    if (this.annotatedText.o_3.isNotEmpty()) {
                        WordBoundaryUtils.precedingWordStart(
                            (this.selection and 0xffffffffL).toInt(),
                            this.annotatedText.o_3,
                        )
                    } else {
                        null
                    }
                // A result of -1 from WordBoundaryUtils leaves the selection unchanged.
                if (previousWordOffset != -1) {
                    if (previousWordOffset != null) {
                        this.setSelectionRange(previousWordOffset, previousWordOffset)
                    }
                }
            }
        }
    }

    fun selectNextWord() {
        this.state.cursorX = null
        val text = this.annotatedText.o_3
        val annotatedText = this.annotatedText
        if (text.isNotEmpty()) {
            var nextWordEndOffset =
                WordBoundaryUtils.followingWordEnd(
                    annotatedText.o_3,
                    y2.m0_2.e(this.selection),
                )
            // When the search returns the cursor's own offset, a second search starts one
            // character later. For example, a cursor at 2 that gets 2 back searches again from 3,
            // unless 2 is already the text length.
            if (nextWordEndOffset == y2.m0_2.e(this.selection) && nextWordEndOffset != annotatedText.o_3.length) {
                nextWordEndOffset = WordBoundaryUtils.followingWordEnd(
                    annotatedText.o_3,
                    nextWordEndOffset + 1,
                )
            }
            this.setSelectionRange(nextWordEndOffset, nextWordEndOffset)
        }
    }

    /**
     * Searches from the selection's low 32 bits, the same end that cursorIndex reads; a result of
     * -1 leaves the selection as it is.
     */
    fun selectFollowingWord() {
        this.state.cursorX = null
        val previousWordOffset =
            if (this.annotatedText.o_3.isNotEmpty()) {
                WordBoundaryUtils.followingWordStart(
                    (this.selection and 0xffffffffL).toInt(),
                    this.annotatedText.o_3,
                )
            } else {
                null
            }
        if (previousWordOffset != -1) {
            if (previousWordOffset != null) {
                this.setSelectionRange(previousWordOffset, previousWordOffset)
            }
        }
    }

    fun selectPrecedingWordEnd() {
        this.state.cursorX = null
        val text = this.annotatedText.o_3
        val annotatedText = this.annotatedText
        if (text.isNotEmpty()) {
            var previousWordEndOffset =
                WordBoundaryUtils.precedingWordEnd(
                    annotatedText.o_3,
                    y2.m0_2.f(this.selection),
                )
            // Mirrors selectNextWord: an unchanged result retries from one character earlier,
            // unless it is already 0.
            if (previousWordEndOffset == y2.m0_2.f(this.selection) && previousWordEndOffset != 0) {
                previousWordEndOffset =
                    WordBoundaryUtils.precedingWordEnd(
                        annotatedText.o_3,
                        previousWordEndOffset - 1,
                    )
            }
            this.setSelectionRange(previousWordEndOffset, previousWordEndOffset)
        }
    }

    /**
     * Follows the same steps as selectPrecedingWord with the isLtr test reversed. Both branches
     * set start and end to the same offset.
     */
    fun selectWordAtCursor() {
        this.state.cursorX = null
        if (this.annotatedText.o_3.isNotEmpty()) {
            if (!this.isLtr()) {
                this.selectFollowingWord()
            } else {
                this.state.cursorX = null
                val previousWordOffset =
                    if (this.annotatedText.o_3.isNotEmpty()) {
                        WordBoundaryUtils.precedingWordStart(
                            (this.selection and 0xffffffffL).toInt(),
                            this.annotatedText.o_3,
                        )
                    } else {
                        null
                    }
                if (previousWordOffset != -1) {
                    if (previousWordOffset != null) {
                        this.setSelectionRange(previousWordOffset, previousWordOffset)
                    }
                }
            }
        }
    }

    /**
     * Without a layout cursorLeftOffset is null, and the selection stays as it is.
     */
    fun moveToLeftBoundary() {
        this.state.cursorX = null
        if (this.annotatedText.o_3.isNotEmpty()) {
            val it = this.cursorLeftOffset()
            if (it != null) {
                this.setSelectionRange(it, it)
            }
        }
    }

    fun moveToRightBoundary() {
        this.state.cursorX = null
        if (this.annotatedText.o_3.isNotEmpty()) {
            val it = this.cursorRightOffset()
            if (it != null) {
                this.setSelectionRange(it, it)
            }
        }
    }

    fun extendSelectionToWordEnd() {
        if (this.annotatedText.o_3.isNotEmpty()) {
            // Pairs the original start with the current end. For example, an original selection
            // starting at 3 followed by a move to 8 gives the range 3 to 8.
            this.selection =
                y2.e0_2.b((this.originalSelection shr 32).toInt(), (this.selection and 0xffffffffL).toInt())
        }
    }

    fun setSelectionRange(
        start: Int,
        end: Int,
    ) {
        // Only selection is replaced; originalSelection and state.cursorX are left untouched.
        selection = y2.e0_2.b(start, end)
    }

    /**
     * The transformed offset of the end of the current selection.
     */
    val cursorIndex: Int
        get() =
            offsetMapping.b(
                (selection and 0xffffffffL).toInt(),
            )
}
