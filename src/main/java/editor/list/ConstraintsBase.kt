package editor.list

import app.base.LinePosition
import org.intellij.markdown.parser.LookaheadText
import org.intellij.markdown.parser.constraints.CommonMarkdownConstraints

/**
 * The markdown parser's common constraints under the names that R8 gave their members: the parser
 * asks the served class's createNewConstraints, base and fetchListMarker, and a copy answers with
 * [create], [empty] and [readListMarker].
 */
abstract class ConstraintsBase(indents: IntArray, types: CharArray, isExplicit: BooleanArray, charsEaten: Int) :
    CommonMarkdownConstraints(indents, types, isExplicit, charsEaten) {
    abstract fun create(indents: IntArray, types: CharArray, isExplicit: BooleanArray, charsEaten: Int): ConstraintsBase

    abstract fun empty(): ConstraintsBase

    /** The list marker at [input], as the common constraints read it. */
    open fun readListMarker(input: LinePosition): editor.list.ListMarkerInfo? =
        super.fetchListMarker(input.position)?.let { editor.list.ListMarkerInfo(it.markerLength, it.markerType, it.markerIndent) }

    override fun createNewConstraints(indents: IntArray, types: CharArray, isExplicit: BooleanArray, charsEaten: Int) =
        create(indents, types, isExplicit, charsEaten)

    override val base: CommonMarkdownConstraints get() = empty()

    override fun fetchListMarker(pos: LookaheadText.Position) =
        readListMarker(LinePosition(pos))?.let { ListMarkerInfo(it.markerLength, it.markerType, it.markerIndent) }
}
