package shop.model

/** An order's shipping type, by the id that the shop API sends. */
data class ActionType(val id: Int = 0)
