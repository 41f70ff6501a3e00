package outcome

import result.Success

object Outcomes {
    fun <T> success(value: T) = Success(value)
}
