package app.markdown.ast

/* The markdown parser's node under the name that the renderer's copies here give it. */
typealias Node = org.intellij.markdown.ast.ASTNode
