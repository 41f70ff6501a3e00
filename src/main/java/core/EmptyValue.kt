package core

/** Kotlin's Unit, under the name that app/di2 gives it. */
object EmptyValue {
    @JvmField val instance = Unit
}
