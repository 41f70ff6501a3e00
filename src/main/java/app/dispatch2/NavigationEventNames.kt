package app.dispatch2

import androidx.navigationevent.NavigationEvent

/* The navigation event's fields under R8's names, in the order of its constructor. */
internal val NavigationEvent.a get() = swipeEdge
internal val NavigationEvent.b get() = progress
internal val NavigationEvent.c get() = touchX
internal val NavigationEvent.d get() = touchY
internal val NavigationEvent.e get() = frameTimeMillis
