package ui

/**
 * The window size state as AppConfigurator holds it; nothing in the app reads it through there yet.
 */
class SizeState
