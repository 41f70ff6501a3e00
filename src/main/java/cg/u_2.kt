@file:Suppress("ClassName")

package cg

/** kotlin-reflect's qualifiers by element type under R8's names (`a`). */
class u_2(@JvmField val a: Map<Any?, Any?>)
