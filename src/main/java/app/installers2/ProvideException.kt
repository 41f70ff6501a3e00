package app.installers2

import provider.ValueProvider

/** The user refused [permission] for good: only the system's settings can give it now. */
class ProvideException(val permission: ValueProvider) : Exception("${permission.permission} always denied")
