package app.render

/* The markdown renderer's annotator settings under the name that its table copies give them. */
typealias Environment = com.mikepenz.markdown.annotator.AnnotatorSettings

/** The renderer's default annotator settings. */
@androidx.compose.runtime.Composable
fun rememberEnvironment(): Environment = com.mikepenz.markdown.annotator.annotatorSettings()
