package app.model3

/** The alert that a Dialog component carries; no file reads its fields. */
class AlertModel
