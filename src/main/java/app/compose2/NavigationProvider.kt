/*
 * Navigator registered under the "navigation" key whose two factory methods each return a new
 * AiState bound to this navigator.
 */
package app.compose2

import app.navigation.KeyName
import app.navigation.NavDestination
import app.navigation.NavGraph
import app.navigation.NavGraphNavigator
import app.navigation.NavigatorBackStackHolder

@KeyName("navigation")
class NavigationProvider : NavGraphNavigator {


    override fun newDestination(): NavDestination {
        return AiState(this)
    }


    constructor(k: NavigatorBackStackHolder) : super(k) {}
    override fun newNavigator(): NavGraph {
        return AiState(this);
    }
}
