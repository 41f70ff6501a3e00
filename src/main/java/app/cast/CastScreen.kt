/*
 * Builds the cast home screen as a Compose content lambda by driving the Composer directly: one
 * outer column node holds a banner row, a connection card, two full-size cards and two rows of two
 * cards each, followed by a final element that gets the 16f value. Each layout node follows the
 * same sequence: read the key hash, locals and modifier, start a reusable node, create or reuse
 * it, apply its setters, emit its children, then end it. Most click callbacks go straight to the
 * card functions, while the banner and device-selection actions are wrapped and remembered across
 * compositions. Each vector icon is built the first time it is needed and then kept in a static
 * field, so later compositions reuse it.
 */
package app.cast

import com.google.android.gms.internal.measurement.a4_2
import common.models.LocalStrings
import u1.n0_2
import z.k1_2
import z.m1_2
import z.o1_2

/**
 * Content lambda for the screen, called by the composer with the Composer and the changed-flags
 * Int. devices feeds only the banner row, scope and viewModel are only combined into the banner
 * action, keyRef feeds the connection card, and each remaining callback belongs to one card.
 */
class CastScreen(
    val keyRef: kotlin.jvm.internal.Ref.ObjectRef<*>,
    val onSelectDevice: xe.a_2,
    val onRemoteClick: xe.a_2,
    val onAlbumManagerClick: xe.a_2,
    val devices: List<*>,
    val scope: ei.c0_2,
    val viewModel: CastViewModel,
    val onCastPhotoClick: xe.a_2,
    val onCastVideoClick: xe.a_2,
    val onCastMusicClick: xe.a_2,
    val onHelpClick: xe.a_2,
) : xe.n_2 {
    /**
     * Casts its two arguments to Composer and Int, so any other argument types throw a
     * ClassCastException. It always returns Unit, and everything it draws is emitted through the
     * composer as a side effect.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        val changed = p2 as Int
        // The body runs unless the flags show that nothing changed and the composer is allowed to
        // skip. For example, changed = 2 gives (2 and 3) == 2, so the first argument is false and
        // the composer may skip this content. When the body is skipped, the else branch has to
        // move past the group so the slot table stays aligned.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val fillMaxSize = o1_2.c
            // The single 10f value is passed both to the outer modifier call and to the column
            // arrangement, so changing it changes both.
            val padding = 10f
            val columnModifier = t.m_2.o(
                z.d_2.v(fillMaxSize, padding, padding, padding, 0.0f, 8),
                t.m_2.n(composer),
                true
            )
            val horizontalAlignment = n1.c_2.A
            val spacingAlignment = n1.c_2.x
            val columnPolicy = z.u_2.a(
                z.h_2(padding, false, z.c_2(spacingAlignment, 0)),
                horizontalAlignment,
                composer,
                54
            )
            // The key hash, composition locals and materialized modifier are captured before the
            // node starts, because the setters below write these values into the node.
            val columnKeyHash = composer.compositeKeyHashCode.hashCode()
            val columnLocalMap = composer.currentCompositionLocalMap
            val columnMaterialized = n1.a_2.c(columnModifier, composer)
            val nodeFactory = n2.f_2.b
            // This opens the outer column, which stays open until the endNode call at the very end
            // of the body. Every startReusableNode in this method must be matched by exactly one
            // endNode, or the nodes that follow end up under the wrong parent.
            composer.startReusableNode()
            // On the first composition no node exists yet, so one is created from the factory. On
            // later compositions the existing node is reused and only the values that changed get
            // updated.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = n2.f_2.e_2
            // The setters run in the same order for every node: measure policy, local map, key
            // hash with apply, and then the modifier.
            z0.q_2.G(columnPolicy, setMeasurePolicy, composer)
            val setLocalMap = n2.f_2.d
            z0.q_2.G(columnLocalMap, setLocalMap, composer)
            val setKeyHash = n2.f_2.f
            z0.q_2.x(composer, columnKeyHash, setKeyHash)
            val applyNode = n2.f_2.g
            z0.q_2.C(composer, applyNode)
            val setModifier = n2.f_2.c
            z0.q_2.G(columnMaterialized, setModifier, composer)

            // Row holding the device banners
            val modifierCompanion = n1.o_2.b
            val bannerRowModifier = o1_2.d(modifierCompanion, 1.0f)
            val bannerRowArrangement = z.j_2.d
            val verticalAlignment = n1.c_2.w
            val bannerRowPolicy = k1_2.a(bannerRowArrangement, verticalAlignment, composer, 6)
            val bannerRowKeyHash = composer.compositeKeyHashCode.hashCode()
            val bannerRowLocalMap = composer.currentCompositionLocalMap
            val bannerRowMaterialized = n1.a_2.c(bannerRowModifier, composer)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            z0.q_2.G(bannerRowPolicy, setMeasurePolicy, composer)
            z0.q_2.G(bannerRowLocalMap, setLocalMap, composer)
            // This one call takes the key hash together with both the key-hash setter and the
            // apply setter, standing in for the two separate calls used for the column.
            r0.l_2.u(bannerRowKeyHash, composer, setKeyHash, composer, applyNode)
            z0.q_2.G(bannerRowMaterialized, setModifier, composer)
            // The 200f and 500f pair goes into every o1_2.o call on this screen, so the banner
            // area, each card and each row all share the same bounds.
            val cardMinSize = 200f
            val cardMaxSize = 500f
            val bannerModifier = o1_2.o(modifierCompanion, cardMinSize, cardMaxSize)
            val scope = this.scope
            val scopeChanged = composer.changedInstance(scope)
            val viewModel = this.viewModel
            // changedInstance checks identity, so the wrapper is rebuilt only when a different
            // scope or view model object is passed in, not when their contents change.
            val invalid = scopeChanged or composer.changedInstance(viewModel)
            var bannerAction = composer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            // A stored value of Composer.Empty means nothing has been remembered in this slot yet,
            // which happens on the first composition. The rememberedValue calls must happen in the
            // same order on every pass, or each call reads another call's slot.
            if (invalid || bannerAction === empty) {
                bannerAction = ScopedViewModelAction(0, scope, viewModel)
                composer.updateRememberedValue(bannerAction)
            }
            ComposeScreens.showBanners(devices, bannerModifier, bannerAction as xe.k_2, composer, 432)
            // Closes the banner row, so the connection card and the next two cards are placed
            // directly inside the outer column.
            composer.endNode()

            val connectionModifier = o1_2.o(modifierCompanion, cardMinSize, cardMaxSize)
            // Read at every composition, so the card shows whatever keyRef.element holds right now.
            val connectionValue = keyRef.element
            val onSelectDevice = this.onSelectDevice
            // changed compares by equality, whereas the banner action uses changedInstance, which
            // checks identity.
            val selectChanged = composer.changed(onSelectDevice)
            var selectAction = composer.rememberedValue()
            if (selectChanged || selectAction === empty) {
                selectAction = ForwardingAction(1, onSelectDevice)
                composer.updateRememberedValue(selectAction)
            }
            // Only the remembered wrapper reaches the card; onSelectDevice itself is never passed
            // to it.
            ComposeScreens.showConnectionCard(selectAction as xe.a_2, connectionValue, connectionModifier, composer, 384)

            // The icon is built only while the static field is still null. After that, every
            // composition and every other reader of the field shares the same icon object.
            var remoteIcon = gm.k_2.h
            if (remoteIcon == null) {
                val builder = a2.f_2("Filled.SettingsRemote", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = n0_2(u1.q_2.b)
                val path = a2.h_2(0)
                path.j(15.0f, 9.0f)
                path.h(9.0f, 9.0f)
                path.e(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                path.o(12.0f)
                path.e(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                path.g(6.0f)
                path.e(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                path.h(16.0f, 10.0f)
                path.e(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                path.c()
                path.j(12.0f, 15.0f)
                path.e(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                path.l(0.9f, -2.0f, 2.0f, -2.0f)
                path.l(2.0f, 0.9f, 2.0f, 2.0f)
                path.l(-0.9f, 2.0f, -2.0f, 2.0f)
                path.c()
                path.j(7.05f, 6.05f)
                path.i(1.41f, 1.41f)
                path.d(9.37f, 6.56f, 10.62f, 6.0f, 12.0f, 6.0f)
                path.l(2.63f, 0.56f, 3.54f, 1.46f)
                path.i(1.41f, -1.41f)
                path.d(15.68f, 4.78f, 13.93f, 4.0f, 12.0f, 4.0f)
                path.l(-3.68f, 0.78f, -4.95f, 2.05f)
                path.c()
                path.j(12.0f, 0.0f)
                path.d(8.96f, 0.0f, 6.21f, 1.23f, 4.22f, 3.22f)
                path.i(1.41f, 1.41f)
                path.d(7.26f, 3.01f, 9.51f, 2.0f, 12.0f, 2.0f)
                path.l(4.74f, 1.01f, 6.36f, 2.64f)
                path.i(1.41f, -1.41f)
                path.d(17.79f, 1.23f, 15.04f, 0.0f, 12.0f, 0.0f)
                path.c()
                // The finished path is added to the builder with the fill created above, and the
                // result of builder.e() is what gets cached.
                a2.f_2.d(builder, path.a, fill, null, 1.0f, 0, 2, 1.0f)
                remoteIcon = builder.e()
                // Storing the icon here is what makes the null check above skip the building work
                // on later compositions.
                gm.k_2.h = remoteIcon
            }
            // The title is looked up again on every composition, so a change in LocalStrings shows
            // up the next time the screen recomposes.
            val remoteTitle = LocalStrings.translate("remote")
            val remoteModifier = o1_2.o(modifierCompanion, cardMinSize, cardMaxSize)
            val cardHeight = 100f
            // The remote and album manager cards both pass the 100f height and -1.0f, whereas the
            // four cards in the rows pass 0.0f.
            ComposeScreens.showVideoCard(
                remoteIcon,
                remoteTitle,
                o1_2.e(remoteModifier, cardHeight),
                -1.0f,
                onRemoteClick,
                composer,
                384,
                0
            )
            // The album manager icon comes from a fresh ib.g_2.z() call on each composition and is
            // not cached here the way the other icons are.
            ComposeScreens.showVideoCard(
                ib.g_2.z(),
                LocalStrings.translate("album_manager"),
                o1_2.e(o1_2.o(modifierCompanion, cardMinSize, cardMaxSize), cardHeight),
                -1.0f,
                onAlbumManagerClick,
                composer,
                384,
                0
            )

            // Row with the photo and video cards
            val photoRowModifier = o1_2.o(modifierCompanion, cardMinSize, cardMaxSize)
            // 16f sets the spacing inside both two-card rows and is also used for the final
            // element after the last row.
            val rowSpacing = 16f
            val photoRowPolicy = k1_2.a(z.j_2.g(rowSpacing), verticalAlignment, composer, 6)
            val photoRowKeyHash = composer.compositeKeyHashCode.hashCode()
            val photoRowLocalMap = composer.currentCompositionLocalMap
            val photoRowMaterialized = n1.a_2.c(photoRowModifier, composer)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            z0.q_2.G(photoRowPolicy, setMeasurePolicy, composer)
            z0.q_2.G(photoRowLocalMap, setLocalMap, composer)
            r0.l_2.u(photoRowKeyHash, composer, setKeyHash, composer, applyNode)
            z0.q_2.G(photoRowMaterialized, setModifier, composer)
            // Same build-once caching as the remote icon, with its own static field.
            var imageIcon = t7.g_2.d
            if (imageIcon == null) {
                val builder = a2.f_2("Filled.Image", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = n0_2(u1.q_2.b)
                val path = a2.h_2(0)
                path.j(21.0f, 19.0f)
                path.n(5.0f)
                path.e(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                path.f(5.0f)
                path.e(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.o(14.0f)
                path.e(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.g(14.0f)
                path.e(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.c()
                path.j(8.5f, 13.5f)
                path.i(2.5f, 3.01f)
                path.h(14.5f, 12.0f)
                path.i(4.5f, 6.0f)
                path.f(5.0f)
                path.i(3.5f, -4.5f)
                path.c()
                a2.f_2.d(builder, path.a, fill, null, 1.0f, 0, 2, 1.0f)
                imageIcon = builder.e()
                t7.g_2.d = imageIcon
            }
            val photoTitle = LocalStrings.translate("cast_photo")
            // m1_2.a is passed as the row scope for all four cards in the two rows, and each of
            // those cards gets the same 1.0f argument.
            val rowScope = m1_2.a
            ComposeScreens.showVideoCard(
                imageIcon,
                photoTitle,
                m1_2.a(rowScope, modifierCompanion, 1.0f),
                0.0f,
                onCastPhotoClick,
                composer,
                0,
                8
            )
            var videoIcon = jk.g_2.b
            if (videoIcon == null) {
                val builder = a2.f_2("Filled.VideoLibrary", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = n0_2(u1.q_2.b)
                val path = a2.h_2(0)
                path.j(4.0f, 6.0f)
                path.h(2.0f, 6.0f)
                path.o(14.0f)
                path.e(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.g(14.0f)
                path.o(-2.0f)
                path.h(4.0f, 20.0f)
                path.h(4.0f, 6.0f)
                path.c()
                path.j(20.0f, 2.0f)
                path.h(8.0f, 2.0f)
                path.e(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.o(12.0f)
                path.e(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.g(12.0f)
                path.e(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.h(22.0f, 4.0f)
                path.e(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                path.c()
                path.j(12.0f, 14.5f)
                path.o(-9.0f)
                path.i(6.0f, 4.5f)
                path.i(-6.0f, 4.5f)
                path.c()
                a2.f_2.d(builder, path.a, fill, null, 1.0f, 0, 2, 1.0f)
                videoIcon = builder.e()
                jk.g_2.b = videoIcon
            }
            ComposeScreens.showVideoCard(
                videoIcon,
                LocalStrings.translate("cast_video"),
                m1_2.a(rowScope, modifierCompanion, 1.0f),
                0.0f,
                onCastVideoClick,
                composer,
                0,
                8
            )
            // Closes the photo and video row. The next row is then opened as a sibling of it
            // inside the outer column.
            composer.endNode()

            // Row with the music and help cards
            val musicRowModifier = o1_2.o(modifierCompanion, cardMinSize, cardMaxSize)
            val musicRowPolicy = k1_2.a(z.j_2.g(rowSpacing), verticalAlignment, composer, 6)
            val musicRowKeyHash = composer.compositeKeyHashCode.hashCode()
            val musicRowLocalMap = composer.currentCompositionLocalMap
            val musicRowMaterialized = n1.a_2.c(musicRowModifier, composer)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            z0.q_2.G(musicRowPolicy, setMeasurePolicy, composer)
            z0.q_2.G(musicRowLocalMap, setLocalMap, composer)
            r0.l_2.u(musicRowKeyHash, composer, setKeyHash, composer, applyNode)
            z0.q_2.G(musicRowMaterialized, setModifier, composer)
            var musicIcon = a4_2.f
            if (musicIcon == null) {
                val builder = a2.f_2("Filled.MusicNote", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = n0_2(u1.q_2.b)
                val path = a2.h_2(0)
                path.j(12.0f, 3.0f)
                path.o(10.55f)
                path.e(-0.59f, -0.34f, -1.27f, -0.55f, -2.0f, -0.55f)
                path.e(-2.21f, 0.0f, -4.0f, 1.79f, -4.0f, 4.0f)
                path.l(1.79f, 4.0f, 4.0f, 4.0f)
                path.l(4.0f, -1.79f, 4.0f, -4.0f)
                path.n(7.0f)
                path.g(4.0f)
                path.n(3.0f)
                path.g(-6.0f)
                path.c()
                a2.f_2.d(builder, path.a, fill, null, 1.0f, 0, 2, 1.0f)
                musicIcon = builder.e()
                a4_2.f = musicIcon
            }
            ComposeScreens.showVideoCard(
                musicIcon,
                LocalStrings.translate("cast_music"),
                m1_2.a(rowScope, modifierCompanion, 1.0f),
                0.0f,
                onCastMusicClick,
                composer,
                0,
                8
            )
            // This is the only icon builder that passes true instead of false, and its name is
            // prefixed with AutoMirrored.
            var helpIcon = a.a_2.f
            if (helpIcon == null) {
                val builder = a2.f_2("AutoMirrored.Filled.Help", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
                val fill = n0_2(u1.q_2.b)
                val path = a2.h_2(0)
                path.j(12.0f, 2.0f)
                path.d(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                path.l(4.48f, 10.0f, 10.0f, 10.0f)
                path.l(10.0f, -4.48f, 10.0f, -10.0f)
                path.k(17.52f, 2.0f, 12.0f, 2.0f)
                path.c()
                path.j(13.0f, 19.0f)
                path.g(-2.0f)
                path.o(-2.0f)
                path.g(2.0f)
                path.o(2.0f)
                path.c()
                path.j(15.07f, 11.25f)
                path.i(-0.9f, 0.92f)
                path.d(13.45f, 12.9f, 13.0f, 13.5f, 13.0f, 15.0f)
                path.g(-2.0f)
                path.o(-0.5f)
                path.e(0.0f, -1.1f, 0.45f, -2.1f, 1.17f, -2.83f)
                path.i(1.24f, -1.26f)
                path.e(0.37f, -0.36f, 0.59f, -0.86f, 0.59f, -1.41f)
                path.e(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                path.l(-2.0f, 0.9f, -2.0f, 2.0f)
                path.h(8.0f, 9.0f)
                path.e(0.0f, -2.21f, 1.79f, -4.0f, 4.0f, -4.0f)
                path.l(4.0f, 1.79f, 4.0f, 4.0f)
                path.e(0.0f, 0.88f, -0.36f, 1.68f, -0.93f, 2.25f)
                path.c()
                a2.f_2.d(builder, path.a, fill, null, 1.0f, 0, 2, 1.0f)
                helpIcon = builder.e()
                a.a_2.f = helpIcon
            }
            ComposeScreens.showVideoCard(
                helpIcon,
                LocalStrings.translate("help_center"),
                m1_2.a(rowScope, modifierCompanion, 1.0f),
                0.0f,
                onHelpClick,
                composer,
                24576,
                8
            )
            // Closes the music and help row.
            composer.endNode()
            // After the last row, one more element is emitted using the same o1_2.e call that sets
            // the card heights, here with the 16f value.
            z.d_2.e(o1_2.e(modifierCompanion, rowSpacing), composer)
            // Closes the outer column opened at the top. After this call the composer is back at
            // the level of this lambda's caller.
            composer.endNode()
        } else {
            // On the skip path nothing is read or remembered, so the previous output stays in
            // place unchanged.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
