@file:Suppress("ClassName")

package kg

/** kotlin-reflect's type with its default qualifiers under R8's names: the type (`c`) and its qualifiers (`b`). */
class b_2(@JvmField val c: Any?, @JvmField val b: cg.u_2?)
