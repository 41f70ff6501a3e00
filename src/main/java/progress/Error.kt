/*
 * Failure status that carries only a message.
 */
package progress

data class Error(val message: String): Status()
