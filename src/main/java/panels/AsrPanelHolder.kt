package panels

import panel.AsrPanel

/** The voice dialog's one panel, made on the first voice query and kept for the next. */
object AsrPanelHolder {
    var panel: AsrPanel? = null
}
