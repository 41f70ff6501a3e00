/*
 * Applies a string picked in a settings selector to one AppPrefs field, with the field chosen by
 * the index given at construction. The input is cast to String first, so a non-string fails before
 * any write. Numeric fields parse the text and throw NumberFormatException on input such as "abc".
 * Some cases also notify listeners held in AppConfigurator.adCache.
 */
package app.settings.ui

import app.config2.AppConfigurator
import app.config2.CastDispatchers
import app.prefs2.AppPrefs

class SelectionHandler(
    private val owner: AppPrefs,
    private val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        val selected = input as String;
        when (caseIndex) {
            0 -> {
                    // After the type is stored, the callback runs only when it has the (String) ->
                    // Any? type; otherwise the safe cast yields null and nothing is called.
                    owner.asrType = selected;
                    (AppConfigurator.adCache.callback as? (String) -> Any?)?.invoke("");
                    return Unit;
            }

            1 -> {
                    owner.msSpeechRegion = selected;
                    return Unit;
            }

            2 -> {
                    // For example, "800" is stored as 800L.
                    owner.speechSilenceDuration = selected.toLong();
                    return Unit;
            }

            3 -> {
                    // Listeners fire only on a real change, so reselecting the current language
                    // neither logs nor triggers the action.
                    if (owner.language != selected) {
                        owner.language = selected;
                        CastDispatchers.tag.verbose { "Language changed" };
                        AppConfigurator.adCache.action?.invoke();
                    }
                    return Unit;
            }

            4 -> {
                    if (owner.speechLang != selected) {
                        owner.speechLang = selected;
                    }
                    return Unit;
            }

            5 -> {
                    owner.autoInstallApk = selected.toInt();
                    return Unit;
            }

            6 -> {
                    owner.region = selected;
                    return Unit;
            }

            7 -> {
                    owner.photoCastInterval = selected.toInt();
                    return Unit;
            }

            8 -> {
                    owner.weatherUnit = selected.toInt();
                    return Unit;
            }

            9 -> {
                    owner.dateFormat = selected;
                    return Unit;
            }

            else -> {
                    // Every index above 9 or below 0 lands here.
                    owner.timeFormat = selected.toInt();
                    return Unit;
            }

        }
    }
}
