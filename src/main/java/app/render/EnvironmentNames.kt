package app.render

/* The markdown renderer's annotator settings under the name that its table copies give them. */
typealias Environment = com.mikepenz.markdown.annotator.AnnotatorSettings
