@file:Suppress("ClassName")

package i5

/** androidx's navigation event (a back gesture's state), under the name that R8 gave it. */
typealias b_2 = androidx.navigationevent.NavigationEvent
