package numeric

/** The type of OkHttp's media type companion, as R8 merged it. */
interface IdValue
