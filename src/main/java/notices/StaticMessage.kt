package notices

import app.model2.ConstantProvider

/** The voice setup's fixed log lines, ConstantProvider's: 28 the platform's recognizer, 27 no Microsoft speech service. */
fun StaticMessage(kind: Int) = ConstantProvider(kind)
