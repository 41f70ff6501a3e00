package app.coroutines

/** The markdown renderer's state of a text (loading, parsed, failed), each with the text's reference links. */
interface ReferenceResult {
    val referenceLinkHandler: LinkLabelMap
}
