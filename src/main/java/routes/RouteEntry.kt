package routes

/**
 * An entry of the home menu: the route it opens and the key of its title.
 */
class RouteEntry(val route: String, val titleKey: String)
