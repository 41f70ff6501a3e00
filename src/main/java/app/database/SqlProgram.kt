package app.database

/** The argument slots of a compiled statement, as [SqlStatement.bindTo] fills them. */
typealias SqlProgram = StatementBinder
