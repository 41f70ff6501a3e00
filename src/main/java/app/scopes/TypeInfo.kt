package app.scopes

/** A class's scopes and types as kotlin-reflect's copied class descriptor returns them, under one name that R8 gave them. */
interface TypeInfo
