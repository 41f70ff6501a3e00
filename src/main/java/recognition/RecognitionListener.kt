package recognition

/** Who a streaming recognition session reports to; the session keeps it as its settings. */
interface RecognitionListener
