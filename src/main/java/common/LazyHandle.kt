package common

/** A lazily built value, under the name that R8 gave Kotlin's Lazy. */
class LazyHandle(initializer: () -> Any?) : Lazy<Any?> by lazy(initializer)
