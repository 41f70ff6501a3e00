package content

/** The source whose offset a text handle's offset provider computes, under the name that R8 gave it. */
interface SourceWrapper
