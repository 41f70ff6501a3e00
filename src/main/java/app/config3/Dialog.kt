/*
 * UI component variant that holds a single alert model.
 */
package app.config3

import app.model3.AlertModel

data class Dialog(
    val alert: AlertModel
) : UiComponent()
