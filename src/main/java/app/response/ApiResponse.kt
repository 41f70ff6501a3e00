package app.response

import app.model3.Envelope

/** The shop API's answer, under the name that the use cases' resolveWith gives it. */
typealias ApiResponse = Envelope<*>
