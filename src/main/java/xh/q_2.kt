@file:Suppress("ClassName")

package xh

/** A part of Kotlin's string functions' facade, under the name that R8 gave it; r_2 extends it. */
abstract class q_2
