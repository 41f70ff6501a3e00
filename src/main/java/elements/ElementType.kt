package elements

import lexer.TokenType

/** The markdown parser's element type (lexer.TokenType), under the name that the GFM copies give it. */
open class ElementType(name: String, mask: Int, isToken: Boolean) : TokenType(name, mask, isToken) {
    constructor(name: String) : this(name, 2, false)
}
