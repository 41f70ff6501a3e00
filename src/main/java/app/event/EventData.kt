package app.event

/** The data of an image loader's event, under the name that R8 gave it. */
interface EventData
