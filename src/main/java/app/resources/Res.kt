@file:OptIn(InternalResourceApi::class)

package app.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * The app's Compose resources, packed as assets under composeResources/viyo.shared.generated.resources.
 */
object Res {
    object font

    object drawable

    object string
}

private fun path(file: String) = "composeResources/viyo.shared.generated.resources/$file"

/** The splash title's font, stallion_beatsides_regular of the resource table. */
val Res.font.title_font: FontResource get() = HandleRegistryTwo.altHandle7.value as FontResource

val Res.drawable.logo by lazy {
    DrawableResource("drawable:logo", setOf(ResourceItem(emptySet(), path("drawable/logo.png"), -1, -1)))
}

/** A string of the values file [file] (each line: string|key|its text in Base64), at [offset], [size] bytes. */
private fun string(file: String, key: String, offset: Long, size: Long) =
    StringResource("string:$key", key, setOf(ResourceItem(emptySet(), path("values/$file"), offset, size)))

/** The album screen's strings, in values/strings.album.cvr. */
private fun albumString(key: String, offset: Long, size: Long) = string("strings.album.cvr", key, offset, size)

val Res.string.cancel by lazy { albumString("cancel", 0, 22) }
val Res.string.confirm by lazy { albumString("confirm", 23, 27) }
val Res.string.confirm_action_message by lazy { albumString("confirm_action_message", 51, 70) }
val Res.string.confirm_action_title by lazy { albumString("confirm_action_title", 122, 48) }
val Res.string.delete by lazy { albumString("delete", 171, 22) }
val Res.string.name_empty by lazy { albumString("name_empty", 194, 34) }
val Res.string.name_exists by lazy { albumString("name_exists", 229, 51) }
val Res.string.new_folder by lazy { albumString("new_folder", 281, 34) }
val Res.string.processing by lazy { albumString("processing", 316, 34) }
val Res.string.refresh by lazy { albumString("refresh", 351, 27) }
val Res.string.rename by lazy { albumString("rename", 379, 22) }
val Res.string.sort by lazy { albumString("sort", 402, 20) }
val Res.string.upload by lazy { albumString("upload", 423, 34) }

/** The settings screens' strings, in values/strings.settings.cvr. */
private fun settingsString(key: String, offset: Long, size: Long) = string("strings.settings.cvr", key, offset, size)

val Res.string.confirm_dialog_button by lazy { settingsString("confirm_dialog_button", 0, 33) }
val Res.string.confirm_dialog_detail by lazy { settingsString("confirm_dialog_detail", 34, 85) }
val Res.string.confirm_dialog_message by lazy { settingsString("confirm_dialog_message", 120, 58) }
val Res.string.input_default_text by lazy { settingsString("input_default_text", 179, 26) }
val Res.string.input_dialog_confirm by lazy { settingsString("input_dialog_confirm", 206, 36) }
val Res.string.input_dialog_error by lazy { settingsString("input_dialog_error", 243, 54) }
val Res.string.status_available by lazy { settingsString("status_available", 298, 60) }
val Res.string.status_checking by lazy { settingsString("status_checking", 359, 55) }
val Res.string.status_failed by lazy { settingsString("status_failed", 415, 61) }
val Res.string.status_latest by lazy { settingsString("status_latest", 477, 61) }
