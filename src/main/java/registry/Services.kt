package registry

import app.config2.AppConfigurator

/** The app's services, as the log upload reaches them. */
object Services {
    val configManager get() = AppConfigurator.settingsFetcher
}
