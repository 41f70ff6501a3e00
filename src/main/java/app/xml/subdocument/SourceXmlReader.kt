package app.xml.subdocument

/** The reader that a subdocument reads from. */
internal typealias SourceXmlReader = lj.l0_2
