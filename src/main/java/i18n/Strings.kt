package i18n

import common.models.LocalStrings

/** The app's text for [key] in the current language. */
fun localizedString(key: String): String = LocalStrings.translate(key)
