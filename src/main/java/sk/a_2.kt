@file:Suppress("ClassName")

package sk

/** The markdown parser's syntax tree node, under the name that R8 gave it. */
typealias a_2 = org.intellij.markdown.ast.ASTNode
