package lexer

import org.intellij.markdown.MarkdownElementType

/** The markdown parser's element type, under the name that R8 gave it ([mask] marks the arguments left to default). */
@Suppress("UNUSED_PARAMETER")
open class TokenType(name: String, mask: Int, isToken: Boolean) : MarkdownElementType(name, isToken) {
    constructor(name: String) : this(name, 2, false)
}
