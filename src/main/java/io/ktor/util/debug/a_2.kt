package io.ktor.util.debug

import app.settings.model2.SelectorOption
import app.settings.model2.SettingComponent
import app.settings.model2.SettingSectionItem
import kotlinx.serialization.builtins.ListSerializer

/**
 * The list serializers of the settings components config, selected by [kind] (14 sections, 23 components, the
 * others option lists), and the AI client's log lines of a feature's missing settings (9 to 11), each the text of
 * the error that it reports with it.
 */
class a_2(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        9 -> "empty value for model or prompt"
        10 -> "empty prompt content"
        11 -> "empty value for model"
        14 -> ListSerializer(SettingSectionItem.serializer())
        23 -> ListSerializer(SettingComponent.serializer())
        in 15..27 -> ListSerializer(SelectorOption.serializer())
        else -> throw IllegalArgumentException("no serializer of kind $kind")
    }
}
