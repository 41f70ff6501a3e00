package repository

/**
 * The TV's repository as AppConfigurator holds it; nothing in the app reads it through there yet.
 */
class TvRepository
