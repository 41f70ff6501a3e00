/*
 * This composable emits one row of a file grid from the AlbumFile items in files. Each file gets a
 * clickable cell whose click lambda is remembered per file, plus a thumbnail request for a preview
 * url built from the view model's server address and the current directory. A selected file also
 * gets an overlay on its cell. The overlay shows the selection count when more than one file is
 * selected, or a 48f button backed by FileActionLambda when this file is the only one selected.
 * Rows with fewer than three files are padded to three cells with empty placeholders.
 */
package app.album

import android.content.Context
import android.net.Uri

import androidx.compose.ui.platform.LocalContext

import app.files.TextLambda

import com.calrelix.sdk.asr.client.FileActionLambda

import app.compose2.FileContentLambda

import app.config2.AppLog
import app.log.Logger2

import ia.ReadableBuilder

import album.AlbumFile
import album.AlbumUiState

import w0.c4_2
import w0.g4_2
import w0.h4_2
import w0.n

import z.k1_2
import z.m1_2
import z.o1_2

import z0.t0

/**
 * The spacing value is passed to the row modifier, to each cell modifier and to each thumbnail
 * modifier. selectedFiles holds a Set that is read for membership and size, and pendingState and
 * selectionFlag are only forwarded to FileActionLambda.
 */
class FileListContent(
    val spacing: Float,
    val files: List<*>,
    val selectedFiles: t0,
    val host: AlbumViewModel,
    val onSelect: ReadableBuilder,
    val pendingState: t0,
    val selectionFlag: t0
) : (b0.c_2, androidx.compose.runtime.Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: b0.c_2, composer: androidx.compose.runtime.Composer, changed: Int) {
        // Bit 0 and the 0x11 mask of changed decide whether this call may skip. When it skips,
        // composer.skipToGroupEnd() runs and nothing is emitted.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val base = n1.o_2.b
            val fullWidth = o1_2.d(base, 1.0f)
            val rowModifier = o1_2.e(fullWidth, spacing)
            val rowPolicy = k1_2.a(z.j_2.g(10f), n1.c_2.w, composer, 6)
            val rowHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
            val rowLocals = composer.currentCompositionLocalMap
            val rowMaterialized = n1.a_2.c(rowModifier, composer)
            val rowFactory = n2.f_2.b
            // This step either creates a node through the factory when composer.inserting is set, or
            // reuses the existing one. The setters below then apply the policy, locals, hash and
            // modifier in that order.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(rowFactory)
            } else {
                composer.useNode()
            }
            z0.q_2.G(rowPolicy, n2.f_2.e_2, composer)
            z0.q_2.G(rowLocals, n2.f_2.d, composer)
            z0.q_2.x(composer, rowHash, n2.f_2.f)
            z0.q_2.C(composer, n2.f_2.g)
            z0.q_2.G(rowMaterialized, n2.f_2.c, composer)
            // This opens a group that composer.endReplaceGroup() closes after the loop. Every Y call in
            // this body has a matching p call on each branch, and the group structure depends on
            // that pairing.
            composer.startReplaceGroup(-1851842794)
            val fileList = files
            val rowScope = m1_2.a
            // Each iteration opens one cell node, and the endNode call at the end of the iteration
            // closes it, so cell nodes from different files never nest.
            fileList.forEachIndexed { index, item ->
                val file = item as AlbumFile
                // The first cell passes 0f as its first padding value and every later cell passes
                // 2f. Index 0 gives (0, 0, 0, 2) and index 1 gives (2, 0, 0, 2).
                val cellModifier = z.d_2.v(
                    m1_2.a(rowScope, o1_2.e(base, spacing), 1.0f),
                    if (index != 0) 2f else 0f,
                    0.0f,
                    0.0f,
                    2f,
                    6
                )
                // The click lambda is keyed only on the file, so a change to the selection set
                // alone reuses the remembered lambda.
                val fileChanged = composer.changed(file)
                var toggleSelection = composer.rememberedValue()
                val selection = selectedFiles
                val empty = androidx.compose.runtime.Composer.Empty
                if (fileChanged || toggleSelection == empty) {
                    toggleSelection = io.ktor.websocket.c_2(19, file, selection)
                    composer.updateRememberedValue(toggleSelection)
                }
                val clickableCell = t.m_2.h(cellModifier, false, null, null, toggleSelection as () -> Unit, 15)
                val boxPolicy = z.p_2.d(n1.c_2.n, false)
                val boxHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                val boxLocals = composer.currentCompositionLocalMap
                val boxMaterialized = n1.a_2.c(clickableCell, composer)
                val nodeFactory = n2.f_2.b
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = n2.f_2.e_2
                z0.q_2.G(boxPolicy, setMeasurePolicy, composer)
                val setLocals = n2.f_2.d
                z0.q_2.G(boxLocals, setLocals, composer)
                val setHash = n2.f_2.f
                z0.q_2.x(composer, boxHash, setHash)
                val setModifierHash = n2.f_2.g
                z0.q_2.C(composer, setModifierHash)
                val setModifier = n2.f_2.c
                z0.q_2.G(boxMaterialized, setModifier, composer)
                val viewModel = host
                val name = file.name
                val extension = file.extension
                xh.l_2.O0(extension?.length ?: 0, name)
                // Uri.encode with "/" allowed escapes spaces and other reserved characters in
                // relativePath but leaves its slashes intact, so a name such as a b.jpg appears as
                // a%20b.jpg in the url.
                val relativePath = io.ktor.client.call.a_2.m((viewModel.uiState.value as AlbumUiState).currentPath, "/", name)
                val url = "http://${viewModel.serverIp}:${viewModel.serverPort}/files/preview/${Uri.encode(relativePath, "/")}"
                val logger = AppLog.logger
                val urlChanged = composer.changed(url)
                var logMessage = composer.rememberedValue()
                // The log message lambda is remembered per url and rebuilt only when the url
                // changes, but it is handed to e9.c_2.a on every composition that reaches this
                // line.
                if (urlChanged || logMessage == empty) {
                    logMessage = TextLambda(url, 20)
                    composer.updateRememberedValue(logMessage)
                }
                e9.c_2.a(logger, logMessage as () -> Any?)
                // The request builder takes the current Context from LocalContext, and the url is
                // assigned to its field c before a() builds the request.
                val requestBuilder = x7.d_2(composer.consume(LocalContext))
                requestBuilder.c = url
                val request = requestBuilder.a()
                val description = "Thumbnail for " + name
                val thumbnailModifier = o1_2.j(base, spacing)
                // The loading and error callbacks are cached separately per url; both log.
                val urlChangedForLoading = composer.changed(url)
                var onLoading = composer.rememberedValue()
                if (urlChangedForLoading || onLoading == empty) {
                    onLoading = { _: Any? -> Logger2.verbose(logger) { "loading $url" } }
                    composer.updateRememberedValue(onLoading)
                }
                val loadingCallback = onLoading as (Any?) -> Unit
                val urlChangedForError = composer.changed(url)
                var onError = composer.rememberedValue()
                if (urlChangedForError || onError == empty) {
                    onError = { _: Any? -> Logger2.warn(logger) { "no preview at $url" } }
                    composer.updateRememberedValue(onError)
                }
                i7.k_2.b(request, description, thumbnailModifier, loadingCallback, onError as (Any?) -> Unit, composer, 0, 31352)
                // The selected branch opens its own replace group and reads the set again below,
                // so both the count badge and the single-file button follow the set at this
                // composition.
                if ((selection.value as Set<*>).contains(file)) {
                    composer.startReplaceGroup(-1664590317)
                    val overlay = t.m_2.e(o1_2.c, u1.q_2.b(0.6f, u1.q_2.b), u1.w_2.b)
                    val center = n1.c_2.r
                    val overlayPolicy = z.p_2.d(center, false)
                    val overlayHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                    val overlayLocals = composer.currentCompositionLocalMap
                    val overlayMaterialized = n1.a_2.c(overlay, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    z0.q_2.G(overlayPolicy, setMeasurePolicy, composer)
                    z0.q_2.G(overlayLocals, setLocals, composer)
                    // r0.l_2.u takes the place of the separate hash and modifier-hash setters used
                    // on the cell node, with the same setHash and setModifierHash targets.
                    r0.l_2.u(overlayHash, composer, setHash, composer, setModifierHash)
                    z0.q_2.G(overlayMaterialized, setModifier, composer)
                    // When more than one file is selected, each selected cell shows a 32f badge
                    // with the count; with three files selected, every selected cell shows 3.
                    if ((selection.value as Set<*>).size > 1) {
                        composer.startReplaceGroup(-1545958380)
                        val badge = o1_2.j(t.m_2.e(base, u1.q_2.b(0.8f, u1.q_2.g), g0.e.a), 32f)
                        val badgePolicy = z.p_2.d(center, false)
                        val badgeHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                        val badgeLocals = composer.currentCompositionLocalMap
                        val badgeMaterialized = n1.a_2.c(badge, composer)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        z0.q_2.G(badgePolicy, setMeasurePolicy, composer)
                        z0.q_2.G(badgeLocals, setLocals, composer)
                        r0.l_2.u(badgeHash, composer, setHash, composer, setModifierHash)
                        z0.q_2.G(badgeMaterialized, setModifier, composer)
                        c4_2.b(
                            (selection.value as Set<*>).size.toString(), null, u1.q_2.e, 0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, (composer.consume(h4_2.a) as g4_2).n, composer, 384, 0, 131066
                        )
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        // Reaching here means the set contains this file and has size 1, so the
                        // only selected file gets the action button instead of a count.
                        composer.startReplaceGroup(-1544842194)
                        val fileChangedForAction = composer.changed(file)
                        val handler = onSelect
                        // The button lambda is rebuilt when the file or the onSelect handler
                        // instance changes; pendingState and selectionFlag are not keys.
                        val invalid = fileChangedForAction or composer.changedInstance(handler)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick == empty) {
                            val action = FileActionLambda(file, handler, pendingState, selectionFlag, 5)
                            composer.updateRememberedValue(action)
                            onClick = action
                        }
                        w0.n_2.f(
                            onClick as () -> Unit,
                            o1_2.j(t.m_2.e(base, u1.q_2.b(0.8f, u1.q_2.f), g0.e.a), 48f),
                            false,
                            null,
                            null,
                            h1.m_2.c(1208803198, FileContentLambda(15, file), composer),
                            composer,
                            1572864,
                            60
                        )
                        composer.endReplaceGroup()
                    }
                    composer.endNode()
                    composer.endReplaceGroup()
                } else {
                    // An unselected cell still opens and closes a group under its own key, which
                    // keeps a distinct group for each branch in the same place.
                    composer.startReplaceGroup(-1661342137)
                    composer.endReplaceGroup()
                }
                composer.endNode()
            }
            composer.endReplaceGroup()
            // Pad the row with empty cells when there are fewer than three files.
            if (fileList.size < 3) {
                composer.startReplaceGroup(-1563953511)
                // The number of placeholders is three minus the file count, so one file gives two
                // and an empty list gives three. Each placeholder uses the same 2f values as a
                // non-first cell.
                val missing = 3 - fileList.size
                for (i in 0 until missing) {
                    val gap = 2f
                    z.p_2.a(z.d_2.v(z.d_2.f(m1_2.a(rowScope, base, 1.0f), 1.0f), gap, 0.0f, 0.0f, gap, 6), composer, 0)
                }
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1563499919)
                composer.endReplaceGroup()
            }
            // This closes the row node opened before the loop, after every cell and placeholder
            // has been emitted.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
