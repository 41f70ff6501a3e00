package app.base

import org.intellij.markdown.parser.LookaheadText

/** A position in the markdown being parsed: its line ([text]) and the offset in that line. */
class LinePosition(val position: LookaheadText.Position) {
    @JvmField val text: String = position.currentLine

    @JvmField val offset: Int = position.offsetInCurrentLine
}
