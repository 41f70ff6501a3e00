@file:Suppress("ClassName")

package xe

/*
 * Kotlin's function types under the names that R8 gave them.
 */

typealias a_2 = () -> Any?

typealias k_2 = (Any?) -> Any?

typealias n_2 = (Any?, Any?) -> Any?
