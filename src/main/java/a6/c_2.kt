@file:Suppress("ClassName")

package a6

/** kotlin-reflect's signature parts under R8's names: the container's applicability type (`e`). */
class c_2(@JvmField val e: Any?)
