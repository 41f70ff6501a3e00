package result

/** What an operation of the upload gives: its value, or why it failed. */
sealed interface OperationResult<out T>

class Success<out T>(val value: T) : OperationResult<T>

/** A failure: its kind, message, the exception behind it and what else it carries. */
class Failure(val error: ErrorKind, val message: String, val cause: Throwable?, val details: Any?) : OperationResult<Nothing>

/** The kinds of failure. */
sealed interface ErrorKind

/** The server answered the request with a failure. */
object RequestFailed : ErrorKind

/** The server refused the request (4xx). */
object ClientError : ErrorKind

object UnexpectedError : ErrorKind
