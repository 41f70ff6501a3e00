package function

/** A two-argument lambda, as app/di2's merged definitions implement it: (Scope, ParametersHolder) for a provider. */
typealias ComposableSlot = (Any?, Any?) -> Any?
