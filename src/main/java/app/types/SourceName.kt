package app.types

/** A declaration's source name, under the name that R8 gave it. */
interface SourceName
