/*
 * Holds a reference to the 18-parameter constructor of AggregatedMetrics, with the name "<init>"
 * and its JVM descriptor.
 */
package app.dispatch4

import kotlin.jvm.internal.j_2
import xe.i

object ConstructorReference : j_2(
    18,
    AggregatedMetrics::class.java,
    "<init>",
    "<init>(JLjava/lang/String;Ljava/lang/String;JJJJJJJJJJJJJLjava/lang/String;J)V",
    0
), i
