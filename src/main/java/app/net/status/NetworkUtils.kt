package app.net.status

import common.LazyHandle

/** Kotlin's `lazy`, under the name that R8 gave it. */
fun lazyHandle(initializer: () -> Any?): LazyHandle = LazyHandle(initializer)
