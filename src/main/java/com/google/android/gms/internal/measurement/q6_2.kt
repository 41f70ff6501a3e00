@file:Suppress("ClassName")

package com.google.android.gms.internal.measurement

/**
 * The exception that a `when` over an enum throws for a value it has no branch for.
 */
class q6_2(val kind: Int) : NoWhenBranchMatchedException()
