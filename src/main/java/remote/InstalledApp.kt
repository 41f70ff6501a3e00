package remote

/** An app on the TV that the remote launches, as the data's app list gives it. */
typealias InstalledApp = common.models.LaunchAppItem
