@file:Suppress("ClassName")

package com.google.android.gms.internal.measurement

/**
 * The exception that a `when` over an enum throws for a value it has no branch for; R8 merged into it the startup
 * library's failure to create a component, which carries its cause.
 */
class q6_2 : NoWhenBranchMatchedException {
    val kind: Int

    constructor(kind: Int) : super() {
        this.kind = kind
    }

    constructor(cause: Throwable) : super(cause) {
        this.kind = 0
    }
}
