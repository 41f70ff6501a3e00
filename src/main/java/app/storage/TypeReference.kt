package app.storage

/** A type parameter's type reference, under the name that R8 gave it. */
interface TypeReference
