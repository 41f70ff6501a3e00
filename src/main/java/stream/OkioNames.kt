package stream

/** okio's sink, source, buffered source and a connection's record, under the names that R8 gave them. */
interface AiResult
interface ScrollController
interface DpadCodeDefinitionsCompanion
interface WorkInfoState : DpadCodeDefinitionsCompanion
interface DataRecord
