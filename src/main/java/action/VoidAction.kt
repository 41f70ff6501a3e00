package action

/** A click's action: it takes nothing and gives nothing. */
typealias VoidAction = () -> Unit
