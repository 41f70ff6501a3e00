package app.dispatch3

/**
 * A one-argument function held as a value.
 */
class FunctionWrapper(val function: Function1<*, *>)
