package app.net.status

import common.LazyHandle

/** Kotlin's `lazy`, under the name that R8 gave it. */
fun lazyHandle(initializer: () -> Any?): LazyHandle = LazyHandle(initializer)

/** Kotlin's `lazy`, under the other name that R8 gave it. */
fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)
