package shop.model

/** An order's shipping type; no file reads its fields. */
class ActionType
