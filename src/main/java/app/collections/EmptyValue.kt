package app.collections

/** The one value of a type that has no other, under the name that the lowered code gives it. */
object EmptyValue
