/*
 * Builds a Compose remote-control screen and keeps a set of unrelated helpers beside it.
 * RemoteControlScreen reads connection and remote state from AppContainer and scales one
 * RemoteSizes from the screen height. It wires the help dialog, event and message handlers, and
 * passes everything to RemoteScaffold and RemoteContent; the row, tile, card and rocker
 * composables size themselves from that same RemoteSizes and report clicks through lambdas into
 * the view model. The remaining functions cover Kotlin metadata and reflection, serializer lookup,
 * padded number formats, a byte-string trie writer and an inline link parser. The composer-driven
 * functions near the end skip their bodies when no tracked argument changed, and store a value
 * rebuilt from their own arguments on the scope that endRestartGroup returns.
 */
package app.remote

import android.view.View
import android.view.ViewParent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Input
import androidx.compose.material.icons.automirrored.filled.VolumeDown
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.FastRewind
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.PowerSettingsNew
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.content.RemoteContent
import app.core.AppContainer
import app.core.LayoutHooks
import app.device.ConnectionStatus
import app.device.RemoteMode
import app.dialogs.HelpDialog
import app.events.RemoteEvents
import app.help.HelpDialogs
import app.messages.RemoteMessages
import app.overlays.RemoteDialogs
import app.scaffold.RemoteScaffold
import app.widgets.CenterSlot
import app.widgets.RemoteStartup
import app.device2.*
import app.device2.ModeMenu.ModeSelector
import com.calrelix.viyo.R
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.Collections
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * Remote Control screen.
 */
@Composable
fun RemoteControlScreen(viewModel: RemoteControlViewModel) {
    // remoteState is taken from AppContainer on each composition. Its o and q flows are collected
    // as State objects and passed to RemoteContent without reading .value here, so their values
    // are read inside RemoteContent.
    val remoteState = AppContainer.remoteState
    val primaryState = remoteState.o.collectAsState()
    val secondaryState = remoteState.q.collectAsState()
    // Here .value is read directly, so this screen recomposes on every connection state emission.
    // A null state, or any status other than CONNECTED, leaves isConnected false.
    val deviceState = AppContainer.connectionManager().state.collectAsState().value
    val isConnected = deviceState?.status == ConnectionStatus.CONNECTED
    val screenSize = AppContainer.screenSize
    val screenHeight = screenSize.height
    val screenWidth = screenSize.width

    // Every dimension is scaled from the design height to the current screen height
    val sizes = remember(screenHeight, screenWidth) {
        // factor is the ratio of the screen height to RemoteSizes.BASE_SIZE; a screen 1.5 times
        // that base height gives 1.5. The width enters only the last value. Because of the
        // remember keys, a resize or rotation that changes either dimension rebuilds the whole
        // set.
        val factor = screenHeight * 1.0f / RemoteSizes.BASE_SIZE
        // ceil rounds every scaled value up: at factor 1.5, 60 becomes 90 and 15 becomes 23 rather
        // than 22.5. The last value splits the width left over after 280 scaled units into five
        // parts; a screen 1080 wide at factor 1.5 gives ceil((1080 - 420) / 5) = 132.
        RemoteSizes(
            ceil(60 * factor).toInt(),
            ceil(60 * factor).toInt(),
            ceil(200 * factor).toInt(),
            ceil(80 * factor).toInt(),
            ceil(70 * factor).toInt(),
            ceil(12 * factor).toInt(),
            ceil(320 * factor).toInt(),
            ceil(15 * factor).toInt(),
            ceil(36 * factor).toInt(),
            ceil(32 * factor).toInt(),
            ceil(28 * factor).toInt(),
            ceil(18 * factor).toInt(),
            ceil(200 * factor).toInt(),
            ceil(150 * factor).toInt(),
            ceil(16 * factor).toInt(),
            ceil((screenWidth - 280 * factor) / 5).toInt()
        )
    }

    // Because the key is Unit, RemoteStartup.run() starts once when the screen enters composition
    // and is cancelled if the screen leaves it. Recompositions do not start it again.
    LaunchedEffect(Unit) {
        RemoteStartup.run()
    }
    DisposableEffect(Unit) {
        onDispose { }
    }

    // Remembered so that the same host outlives recomposition. RemoteEventHandler and
    // RemoteScaffold both get this one instance, which lets snackbars raised by events appear in
    // this scaffold.
    val snackbarHostState = remember { SnackbarHostState() }

    // While showHelp is true, every recomposition reassigns the dismiss and help callbacks on the
    // shared HelpDialogs.controller and stores the controller in viewModel.helpController. When
    // showHelp turns false the dialog leaves composition, but those assignments stay in place.
    if (viewModel.showHelp.collectAsState().value) {
        val helpController = HelpDialogs.controller
        helpController.setOnDismiss { viewModel.dismissHelp() }
        helpController.setOnClickHelp { viewModel.openHelpPage() }
        viewModel.helpController = helpController
        HelpDialog(helpController.uiState.collectAsState().value, viewModel, null)
    }

    // Remembered without keys, so the handler keeps the first viewModel and snackbarHostState it
    // received for as long as this screen stays in composition.
    val eventHandler = remember { RemoteEventHandler(viewModel, snackbarHostState) }
    RemoteEvents(viewModel.events, eventHandler)
    RemoteMessages(viewModel.messages)
    // Runs on every recomposition. Each time, the lambda captures that pass's screenHeight, so the
    // registry always reads the latest value.
    LayoutHooks.registry.setHeightProvider { screenHeight }
    RemoteDialogs(viewModel)
    RemoteScaffold(viewModel.screenTitle, snackbarHostState = snackbarHostState) {
        RemoteContent(sizes, isConnected, viewModel, remoteState, primaryState, secondaryState)
    }
}

/**
 * Playback keys on the first row and the four colour keys on the second.
 */
@Composable
fun PlaybackControls(sizes: RemoteSizes, viewModel: RemoteControlViewModel) {
    // The column puts rowSpacing between its two rows. Each row fills the full width and spreads
    // its four children with SpaceEvenly.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(sizes.rowSpacing.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // Each tile forwards its click straight to one view-model action, with no state kept
            // in this composable.
            IconTile(sizes, Icons.Filled.FastRewind, onClick = { viewModel.rewind() })
            IconTile(sizes, Icons.Filled.FastForward, onClick = { viewModel.fastForward() })
            IconTile(sizes, Icons.Filled.PlayArrow, onClick = { viewModel.play() })
            IconTile(sizes, Icons.Filled.Stop, onClick = { viewModel.stop() })
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // Each colour key calls the view-model press action of the same colour.
            ColorKeyButton(sizes, color = Color(0xFFE74C3C), onClick = { viewModel.pressRed() })
            ColorKeyButton(sizes, color = Color(0xFF27AE60), onClick = { viewModel.pressGreen() })
            ColorKeyButton(sizes, color = Color(0xFFF39C12), onClick = { viewModel.pressYellow() })
            ColorKeyButton(sizes, color = Color(0xFF3498DB), onClick = { viewModel.pressBlue() })
        }
    }
}

/**
 * Round coloured button showing an optional icon and an optional label.
 */
@Composable
fun RoundButton(
    sizes: RemoteSizes,
    icon: ImageVector? = null,
    text: String? = null,
    color: Color,
    onClick: () -> Unit
) {
    // clip comes before background and clickable, so both the fill and the click indication are
    // limited to the circle of diameter buttonSize.
    Box(
        modifier = Modifier
            .size(sizes.buttonSize.dp)
            .clip(CircleShape)
            .background(color)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // Icon and text are independent. Passing both draws the text over the icon in the centred
        // Box; passing neither leaves a plain coloured circle.
        if (icon != null) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(sizes.iconSize.dp),
                tint = Color.White
            )
        }
        if (text != null) {
            Text(
                text = text,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * Plain coloured key; the label is not shown.
 */
@Composable
fun ColorKeyButton(
    sizes: RemoteSizes,
    label: String = "",
    color: Color,
    onClick: () -> Unit
) {
    // The height is tileSize * 2 / 3 in integer arithmetic: a tileSize of 90 gives a 60 by 90
    // card, and 100 gives 66 by 100. The empty content block leaves only the rounded container
    // colour.
    Card(
        modifier = Modifier
            .height((sizes.tileSize * 2 / 3).dp)
            .width(sizes.tileSize.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(sizes.cornerRadius.dp),
        colors = CardDefaults.cardColors(containerColor = color)
    ) {
    }
}

/**
 * Square surface card holding a centred icon. The caller's modifier comes first in the chain and
 * size and clickable follow it, so padding passed in sits outside the fixed tileSize box.
 */
@Composable
fun IconCard(
    sizes: RemoteSizes,
    icon: ImageVector,
    modifier: Modifier,
    onClick: () -> Unit
) {
    Card(
        modifier = modifier
            .size(sizes.tileSize.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(sizes.cornerRadius.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(sizes.iconSize.dp))
        }
    }
}

/**
 * Draws the same card as IconCard, except that the container colour is a parameter. Its default
 * reads MaterialTheme.colorScheme.surface at call time, so it follows the current theme.
 */
@Composable
fun TintedIconCard(
    sizes: RemoteSizes,
    icon: ImageVector,
    modifier: Modifier,
    color: Color = MaterialTheme.colorScheme.surface,
    onClick: () -> Unit
) {
    Card(
        modifier = modifier
            .size(sizes.tileSize.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(sizes.cornerRadius.dp),
        colors = CardDefaults.cardColors(containerColor = color)
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(sizes.iconSize.dp))
        }
    }
}

/**
 * Volume rocker, mute/home/input column and channel rocker.
 */
@Composable
fun VolumeChannelRow(
    sizes: RemoteSizes,
    onVolumeUp: () -> Unit,
    onVolumeDown: () -> Unit,
    onChannelUp: () -> Unit,
    onChannelDown: () -> Unit,
    onMute: () -> Unit,
    onHome: () -> Unit,
    onInput: () -> Unit
) {
    // horizontalPadding is applied as it stands, without .dp, while volumeHeight is converted. The
    // rockers and the middle column fill that fixed height, and SpaceBetween pushes the two
    // rockers to the edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = sizes.horizontalPadding)
            .height(sizes.volumeHeight.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        RockerButton(
            sizes,
            "VOL",
            onVolumeUp,
            onVolumeDown,
            Icons.AutoMirrored.Filled.VolumeUp,
            Icons.AutoMirrored.Filled.VolumeDown
        )
        // fillMaxHeight makes the column as tall as the row, and SpaceBetween puts mute at the
        // top, input at the bottom and home midway.
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircleIconButton(sizes, Icons.AutoMirrored.Filled.VolumeOff, onMute)
            CircleIconButton(sizes, Icons.Filled.Home, onHome)
            CircleIconButton(sizes, Icons.AutoMirrored.Filled.Input, onInput)
        }
        RockerButton(sizes, "CH", onChannelUp, onChannelDown, uh.f_2.B(), tl.c_2.F())
    }
}

/**
 * Draws the same card as IconCard but starts from a fresh Modifier, so callers cannot add padding
 * or other modifiers to it.
 */
@Composable
fun IconTile(sizes: RemoteSizes, icon: ImageVector, onClick: () -> Unit) {
    Card(
        modifier = Modifier
            .size(sizes.tileSize.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(sizes.cornerRadius.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(sizes.iconSize.dp))
        }
    }
}

/**
 * Same structure as IconTile, but sized by buttonSize rather than tileSize and clipped to
 * CircleShape. VolumeChannelRow uses it for the mute, home and input keys.
 */
@Composable
fun CircleIconButton(sizes: RemoteSizes, icon: ImageVector, onClick: () -> Unit) {
    Card(
        modifier = Modifier
            .size(sizes.buttonSize.dp)
            .clickable(onClick = onClick),
        shape = CircleShape,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(sizes.iconSize.dp))
        }
    }
}

/**
 * Power button, a flexible middle slot and the mode selector.
 */
@Composable
fun PowerModeRow(
    sizes: RemoteSizes,
    currentMode: RemoteMode,
    onPowerClick: () -> Unit,
    onSelectMode: (RemoteMode) -> Unit
) {
    // With weight(1f), the CenterSlot takes whatever width is left after the round power button
    // and the mode selector. spacedBy puts 10.dp between neighbours.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = sizes.horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RoundButton(
            sizes,
            icon = Icons.Filled.PowerSettingsNew,
            color = Color(0xFFE74C3C),
            onClick = onPowerClick
        )
        CenterSlot({ }, sizes.buttonSize, Modifier.weight(1f))
        ModeSelector(sizes, currentMode, onSelectMode)
    }
}

/**
 * Tall card with an up key, a label and a down key.
 */
@Composable
fun RockerButton(
    sizes: RemoteSizes,
    label: String,
    onUpClick: () -> Unit,
    onDownClick: () -> Unit,
    upIcon: ImageVector,
    downIcon: ImageVector
) {
    // fillMaxHeight takes the parent's height, which in VolumeChannelRow is the fixed
    // volumeHeight. SpaceBetween keeps the up key at the top, the down key at the bottom and the
    // label centred between them.
    Card(
        modifier = Modifier
            .width(sizes.rockerWidth.dp)
            .fillMaxHeight(),
        shape = RoundedCornerShape(sizes.cornerRadius.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            IconButton(onClick = onUpClick) {
                Icon(upIcon, contentDescription = null, modifier = Modifier.size(sizes.iconSize.dp))
            }
            Text(text = label, fontWeight = FontWeight.Bold)
            IconButton(onClick = onDownClick) {
                Icon(downIcon, contentDescription = null, modifier = Modifier.size(sizes.iconSize.dp))
            }
        }
    }
}

/**
 * Abstract set of five operations that subclasses implement. The three cas methods take an
 * expected value and an update value and return a Boolean result; putNext and putThread take a
 * value to store and return nothing.
 */
abstract class FutureAtomicHelper {
    abstract fun putNext(waiter: p3.g_2, newValue: p3.g_2?)

    abstract fun putThread(waiter: p3.g_2, newValue: Thread?)

    abstract fun casListeners(future: p3.h_2, expect: p3.d_2?, update: p3.d_2?): Boolean

    abstract fun casValue(future: p3.h_2, expect: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: p3.h_2, expect: p3.g_2?, update: p3.g_2?): Boolean
}

/**
 * Draws a black disc of the given radius into the shared handle bitmap.
 */
fun createHandleImage(scope: r1.c_2, radius: Float): u1.e {
    // edge is twice the rounded-up radius: a radius of 10.3 gives ceil 11 and a 22 by 22
    // requirement.
    val edge = ceil(radius).toInt() * 2
    var imageBitmap = t7.g_2.a
    var canvas = t7.g_2.b
    var drawScope = t7.g_2.c
    // The cached bitmap is replaced only when it is absent or narrower or shorter than edge, so it
    // only grows, and a later, smaller radius reuses the larger bitmap. A new canvas is created
    // together with each new bitmap so the two stay paired.
    if (imageBitmap == null || canvas == null || edge > imageBitmap.a.width || edge > imageBitmap.a.height) {
        imageBitmap = u1.w_2.f(edge, edge, 1, 24)
        t7.g_2.a = imageBitmap
        canvas = u1.w_2.a(imageBitmap)
        t7.g_2.b = canvas
    }
    // The draw scope does not depend on size, so it is created once and kept in t7.g_2.c.
    if (drawScope == null) {
        drawScope = w1.b_2()
        t7.g_2.c = drawScope
    }
    // The four values of drawParams are saved here and restored after drawing, so the shared draw
    // scope is left as this call found it.
    val drawParams = drawScope.n
    val layoutDirection = scope.n.getLayoutDirection()
    val bitmap = imageBitmap.a
    val width = bitmap.width.toFloat()
    val height = bitmap.height.toFloat()
    // Packs the raw bits of two floats into one Long, width in the high 32 bits and height in the
    // low 32. A 22 by 22 bitmap holds the bits of 22.0f in both halves. The size used is the whole
    // bitmap, which can be larger than edge.
    val size = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
    val previousDensity = drawParams.a
    val previousLayoutDirection = drawParams.b
    val previousCanvas = drawParams.c
    val previousSize = drawParams.d
    drawParams.a = scope
    drawParams.b = layoutDirection
    drawParams.c = canvas
    drawParams.d = size
    canvas.g()
    w1.e.j0(drawScope, u1.q_2.b, drawScope.d(), 58)
    // radius is packed the same way as size, with identical bits in both halves, giving equal x
    // and y components.
    w1.e.j0(
        drawScope,
        u1.w_2.d(4278190080L),
        (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL),
        120
    )
    w1.e.u(
        drawScope,
        u1.w_2.d(4278190080L),
        radius,
        (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL),
        120
    )
    canvas.q()
    drawParams.a = previousDensity
    drawParams.b = previousLayoutDirection
    drawParams.c = previousCanvas
    drawParams.d = previousSize
    // The shared bitmap itself is returned. The next call draws over it, and its dimensions can
    // exceed 2 * ceil(radius).
    return imageBitmap
}

fun findKotlinClass(finder: o2.y1_2, classId: sg.b_2, metadataVersion: pg.e): tf.b_2? {
    // When finder.C returns null, so does this function. Otherwise its o value is cast to tf.b_2,
    // and a value of another type makes the cast throw ClassCastException.
    val result = finder.C(classId, metadataVersion)
    if (result != null) {
        return result.o as tf.b_2
    }
    return null
}

fun flatMapClassifierNamesOrNull(scopes: Iterable<ch.o_2>): HashSet<Any?>? {
    // An empty scopes list gives an empty set. If any scope's c() returns null, the whole result
    // becomes null and names already collected are dropped. Names repeated across scopes are
    // stored once, since the set is a HashSet.
    val set = HashSet<Any?>()
    for (scope in scopes) {
        val names = scope.c() as Iterable<Any?>? ?: return null
        set.addAll(names)
    }
    return set
}

/**
 * Returns the view's parent, or the disjoint parent stored in its tag when it has none.
 */
fun View.parentOrDisjointParent(): ViewParent? {
    // A missing tag, or a tag value that is not a ViewParent, ends with null.
    val parent = parent
    if (parent != null) {
        return parent
    }
    val tag = getTag(R.id.view_tree_disjoint_parent)
    if (tag is ViewParent) {
        return tag
    }
    return null
}

/**
 * Returns false as soon as a field, getter or setter found for the property has isAccessible
 * false. Members for which tl.c_2.D or E returns null are skipped, so a property with none found
 * counts as accessible. Only the ef.m_2 branch checks the setter.
 */
fun isPropertyAccessible(property: hf.m0_2): Boolean {
    if (property is ef.m_2) {
        val field = tl.c_2.D(property)
        if (field != null && !field.isAccessible) {
            return false
        }
        val getter = tl.c_2.E(property.getGetter())
        if (getter != null && !getter.isAccessible) {
            return false
        }
        val setter = tl.c_2.E(property.getSetter())
        if (setter != null && !setter.isAccessible) {
            return false
        }
    } else {
        val field = tl.c_2.D(property)
        if (field != null && !field.isAccessible) {
            return false
        }
        val getter = tl.c_2.E(property.getGetter())
        if (getter != null && !getter.isAccessible) {
            return false
        }
    }
    return true
}

/**
 * Each of the three key functions passes name unchanged to the m4.c_2 constructor and returns the
 * new instance.
 */
fun preferencesKey(name: String): m4.c_2 {
    return m4.c_2(name)
}

fun preferencesKeyNamed(name: String): m4.c_2 {
    return m4.c_2(name)
}

fun preferencesKeyFor(name: String): m4.c_2 {
    return m4.c_2(name)
}

/**
 * Parses the "(destination title)" part that follows a link text.
 */
fun parseInlineLink(iterator: ab.x_2): gl.c_2? {
    val leftParen = rk.a_2.K
    val rightParen = rk.a_2.L
    val whitespace = rk.a_2.T
    // startIndex is taken before the link text is consumed, so the whole-link node built at the
    // end spans from the start of the link text.
    val startIndex = iterator.o
    val linkText = t7.g_2.J(iterator) ?: return null
    val textEnd = linkText.a
    // The token after the link text must be leftParen. textEnd.b().b() steps past that paren, and
    // at most one whitespace token is then skipped.
    if (textEnd.n() != leftParen) {
        return null
    }
    var current = textEnd.b().b()
    if (current.k() == whitespace) {
        current = current.b()
    }
    val empty = emptyList<gl.d_2>()
    // A destination is parsed only when the current token is neither whitespace nor rightParen. An
    // empty "()" therefore has no destination but can still form a valid link.
    val destination: gl.c_2? = if (current.k() != whitespace && current.k() != rightParen) {
        val destinationStart = current.o
        val angled = current.k() == rk.a_2.O
        // In the angled form the cursor starts after the opening token and the loop runs until the
        // rk.a_2.P token or the end of input, with no paren or space checks.
        var cursor = if (angled) current.b() else current
        // openParen allows one level of nesting. A second leftParen while one is open ends the
        // scan; a rightParen closes the open one, or ends the scan when none is open. So a(b)c
        // stays one destination, while a((b)) stops at the second paren.
        var openParen = false
        while (cursor.k() != null && (!angled || cursor.k() != rk.a_2.P)) {
            if (!angled) {
                if (cursor.k() == leftParen) {
                    if (openParen) {
                        break
                    }
                    openParen = true
                }
                val nextType = cursor.n()
                val nextChar = cursor.c(1)
                // The scan also stops at the current token when the next character is NUL, a space
                // character or accepted by l4_2.L, or when there is no next token type, so the
                // destination ends at that token.
                if (nextChar == '\u0000' || Character.isSpaceChar(nextChar)
                    || com.google.android.gms.internal.measurement.l4_2.L(nextChar) || nextType == null
                ) {
                    break
                }
                if (nextType == rightParen) {
                    if (!openParen) {
                        break
                    }
                    openParen = false
                }
            }
            cursor = cursor.b()
        }
        // The destination is kept only when the scan stopped on a real token with no paren left
        // open. Its node covers destinationStart to cursor.o + 1 with type rk.a_2.o.
        if (cursor.k() != null && !openParen) {
            gl.c_2(cursor, listOf(gl.d_2(destinationStart..cursor.o + 1, rk.a_2.o)), empty)
        } else {
            null
        }
    } else {
        null
    }
    // After a destination the cursor moves to the following token and skips one whitespace token,
    // as it did after the opening paren.
    if (destination != null) {
        current = destination.a.b()
        if (current.k() == whitespace) {
            current = current.b()
        }
    }
    val title: gl.c_2? = run {
        // A second whitespace token in a row means no title. A title opened by rk.a_2.I or J must
        // close with the same token, and one opened by leftParen closes with rightParen; any other
        // token means no title.
        if (current.k() == whitespace) {
            return@run null
        }
        val titleStart = current.o
        val closing = if (current.k() != rk.a_2.I && current.k() != rk.a_2.J) {
            if (current.k() != leftParen) {
                return@run null
            }
            rightParen
        } else {
            current.k()
        }
        var cursor = current.b()
        while (cursor.k() != null && cursor.k() != closing) {
            cursor = cursor.b()
        }
        // If the scan reaches the end without finding the closing token, there is no title and
        // current is left unchanged, so the rightParen check below decides the result.
        if (cursor.k() != null) {
            gl.c_2(cursor, listOf(gl.d_2(titleStart..cursor.o + 1, rk.a_2.p)), empty)
        } else {
            null
        }
    }
    if (title != null) {
        current = title.a.b()
        if (current.k() == whitespace) {
            current = current.b()
        }
    }
    // Whatever destination and title were found, the link must end exactly at rightParen;
    // otherwise the whole parse returns null.
    if (current.k() != rightParen) {
        return null
    }
    // Nodes are ordered as link text, destination, title, then the whole-link rk.a_2.r node from
    // startIndex to current.o + 1. The result carries current and the link text's c list.
    val withDestination = linkText.b + (destination?.b ?: empty)
    val withTitle = withDestination + (title?.b ?: empty)
    val nodes = withTitle + gl.d_2(startIndex..current.o + 1, rk.a_2.r)
    return gl.c_2(current, nodes, linkText.c)
}

fun <T : Enum<*>> selectQualifier(set: Set<T>, low: T, high: T, own: T?, isCovariant: Boolean): T? {
    // In covariant use, low wins over high when both are in set. With set {low, high} and own high
    // the answer is null; with set {high} and own null it is high; a non-null own is returned in
    // every other case.
    if (isCovariant) {
        val supertypeQualifier = if (low in set) {
            low
        } else if (high in set) {
            high
        } else {
            null
        }
        if (supertypeQualifier == low && own == high) {
            return null
        }
        if (own == null) {
            return supertypeQualifier
        }
        return own
    }
    // Otherwise own is merged into set and the result is its single element. Zero candidates, or
    // two different ones such as set {low} with own high, give null.
    return (if (own != null) (set + own).toSet() else set).singleOrNull()
}

fun serializerByType(module: kj.f_2, type: ef.x_2, failOnMissingTypeArgSerializer: Boolean): kotlinx.serialization.KSerializer<*>? {
    val rootClass = fj.f1_2.i(type)
    val isNullable = type.e()
    // A null projection type is a star projection and makes this function throw
    // IllegalArgumentException before any lookup.
    val typeArguments = type.t().map { projection: ef.a0_2 ->
        val argumentType = projection.b
        if (argumentType == null) {
            throw IllegalArgumentException("Star projections in type arguments are not allowed, but had $argumentType")
        }
        argumentType
    }
    // The first lookup goes to caches in bj.m_2. Without type arguments the cache is used unless
    // fj.f1_2.h(rootClass) holds and the module has a serializer for the class; the nullable or
    // non-null cache is chosen by isNullable.
    val cachedSerializer: kotlinx.serialization.KSerializer<*>? = if (typeArguments.isEmpty()) {
        if (!fj.f1_2.h(rootClass) || module.b(rootClass, emptyList<Any>()) == null) {
            if (isNullable) {
                bj.m_2.b.u(rootClass)
            } else {
                bj.m_2.a.u(rootClass)
            }
        } else {
            null
        }
    } else if (!(module as kj.d_2).f) {
        val result = if (!isNullable) {
            bj.m_2.c.d(rootClass, typeArguments)
        } else {
            bj.m_2.d.d(rootClass, typeArguments)
        }
        (if (result is ie.n_2) null else result) as kotlinx.serialization.KSerializer<*>?
    } else {
        null
    }
    // A cache hit is returned as it is, because the cache was already chosen by nullability.
    if (cachedSerializer != null) {
        return cachedSerializer
    }
    // On a miss, three sources are tried in order: ib.g_2 lookup, the module, then bj.f_2 when
    // fj.f1_2.h(rootClass) holds.
    val serializer: kotlinx.serialization.KSerializer<*>? = if (typeArguments.isEmpty()) {
        ib.g_2.K(rootClass)
            ?: module.b(rootClass, emptyList<Any>())
            ?: if (fj.f1_2.h(rootClass)) bj.f_2(rootClass) else null
    } else {
        // If serializers cannot be resolved for the type arguments, the whole lookup returns null
        // rather than trying the other sources.
        val serializers = ib.g_2.M(module, typeArguments, failOnMissingTypeArgSerializer) ?: return null
        ib.g_2.H(rootClass, serializers, bj.n_2(0, typeArguments))
            ?: module.b(rootClass, serializers)
            ?: if (fj.f1_2.h(rootClass)) bj.f_2(rootClass) else null
    }
    // Only serializers found through the fallback chain are wrapped by uh.f_2.C for a nullable
    // type.
    if (serializer != null) {
        if (isNullable) {
            return uh.f_2.C(serializer)
        }
        return serializer
    }
    return null
}

/**
 * Number format that accepts the digits padded with spaces up to [spacePadding].
 */
fun spacePaddedNumber(
    minDigits: Int?,
    maxDigits: Int?,
    spacePadding: Int?,
    setter: si.q_2,
    name: String,
    withMinus: Boolean
): ui.m_2 {
    // The minus sign counts toward the width, so withMinus adds one to both bounds. A null
    // maxDigits means no upper bound.
    var minLength = (minDigits ?: 1) + (if (withMinus) 1 else 0)
    val maxLength: Int
    if (maxDigits != null) {
        maxLength = if (withMinus) maxDigits + 1 else maxDigits
    } else {
        maxLength = Int.MAX_VALUE
    }
    val padding = spacePadding ?: 0
    // Padding can only apply up to the smaller of the maximum width and spacePadding. A null
    // spacePadding gives limit 0, and the early return below then yields a plain signed number.
    val limit = min(maxLength, padding)
    if (minLength >= limit) {
        return signedNumber(withMinus, setter, name, minLength, maxLength)
    }
    var format = signedNumber(withMinus, setter, name, minLength, minLength)
    // Each step combines a number of exactly one more digit with a single space followed by the
    // previous format. With minDigits 2, maxDigits 4 and spacePadding 4, the result accepts 1234,
    // " 123" and "  12".
    while (minLength < limit) {
        minLength++
        format = ui.m_2(
            emptyList<Any>(),
            listOf(
                signedNumber(withMinus, setter, name, minLength, minLength),
                ib.g_2.o(listOf(ui.m_2(listOf(ui.n_2(" ")), emptyList<Any>()), format))
            )
        )
    }
    // When padding exceeds the maximum width, a fixed leading literal built from padding -
    // maxLength and " " is prepended; padding 5 with maxLength 2 uses a count of 3.
    if (padding > maxLength) {
        val spaces = ui.n_2(xh.s_2.C0(padding - maxLength, " "))
        return ib.g_2.o(listOf(ui.m_2(listOf(spaces), emptyList<Any>()), format))
    }
    if (padding == maxLength) {
        return format
    }
    // When padding is below the maximum width, wider numbers from padding + 1 up to maxLength are
    // accepted without spaces. With maxDigits 6 and padding 3, values of 4 to 6 digits are offered
    // alongside the padded forms.
    return ui.m_2(emptyList<Any>(), listOf(signedNumber(withMinus, setter, name, padding + 1, maxLength), format))
}

fun signedNumber(withMinus: Boolean, setter: si.q_2, name: String, minLength: Int, maxLength: Int): ui.m_2 {
    // At least one digit must fit beside the optional minus sign; otherwise check throws
    // IllegalStateException.
    check(maxLength >= (if (withMinus) 1 else 0) + 1)
    val operations = buildList {
        if (withMinus) {
            add(ui.n_2("-"))
        }
        add(
            ui.f_2(
                listOf(
                    ui.r_2(
                        minLength - (if (withMinus) 1 else 0),
                        maxLength - (if (withMinus) 1 else 0),
                        setter,
                        name,
                        withMinus
                    )
                )
            )
        )
    }
    return ui.m_2(operations, emptyList<Any>())
}

fun Throwable.stackTraceString(): String {
    val writer = StringWriter()
    val printWriter = PrintWriter(writer)
    printStackTrace(printWriter)
    // flush makes sure everything PrintWriter buffered reaches the StringWriter before it is read.
    printWriter.flush()
    return writer.toString()
}

/**
 * Removes [prefix] and the following dot from this name; names outside the prefix stay unchanged.
 */
fun sg.c_2.tail(prefix: sg.c_2): sg.c_2 {
    val name = a
    val prefixName = prefix.a
    // When this name differs from prefix, it must start with the prefix text followed directly by
    // a dot. For prefix a.b, the name a.bc passes startsWith but has 'c' at that position, so it
    // is returned unchanged.
    if (this != prefix && !prefixName.c()) {
        val text = name.a
        val prefixText = prefixName.a
        if (!text.startsWith(prefixText) || text[prefixText.length] != '.') {
            return this
        }
    }
    // When prefixName.c() is true, the name is returned as it is. Otherwise an exact match gives
    // sg.c_2.c, and a.b.c with prefix a.b gives c.
    if (!prefixName.c()) {
        if (this == prefix) {
            return sg.c_2.c
        }
        return sg.c_2(name.a.substring(prefixName.a.length + 1))
    }
    return this
}

fun throwUnknownField(index: Int) {
    // Always throws bj.k_2 carrying the index in its message, so callers never get control back.
    throw bj.k_2("An unknown field for index $index")
}

/**
 * Empty lists become the shared empty list and one-element lists become a singleton. Larger lists
 * are copied before being wrapped, so later changes to the source do not show through.
 */
fun <T> compactList(list: List<T>): List<T> {
    return when (list.size) {
        0 -> emptyList()
        1 -> Collections.singletonList(list.first())
        else -> Collections.unmodifiableList(ArrayList(list))
    }
}

/**
 * Same size-based choice as compactList. Copying into a LinkedHashMap keeps the source map's
 * iteration order.
 */
fun <K, V> compactMap(map: Map<K, V>): Map<K, V> {
    return when (map.size) {
        0 -> emptyMap()
        1 -> {
            val entry = map.entries.first()
            Collections.singletonMap(entry.key, entry.value)
        }
        else -> Collections.unmodifiableMap(LinkedHashMap(map))
    }
}

/**
 * Formats the value with one decimal, rounding half up.
 */
fun formatOneDecimal(value: Float): String {
    if (value.isNaN()) {
        return "NaN"
    }
    if (value.isInfinite()) {
        if (value < 0.0f) {
            return "-Infinity"
        }
        return "Infinity"
    }
    // decimals is always 1, so multiplier is 10.
    val decimals = max(1, 0)
    val multiplier = 10.0f.pow(decimals)
    val scaled = value * multiplier
    // Float.toInt truncates toward zero and clamps values outside the Int range, so scaled values
    // beyond about 2.1e9 are capped.
    val truncated = scaled.toInt()
    // 2.345 scales to 23.45, truncates to 23 and gives 2.3; 2.36 gives 24 and 2.4. For -2.36 the
    // difference from the truncated -23 is -0.6, so the result is -2.3.
    val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / multiplier
    if (decimals > 0) {
        return rounded.toString()
    }
    return rounded.toInt().toString()
}

/**
 * Integer mean of each item's k plus layoutInfo.q; for k values 100, 120 and 131 the mean is 351 /
 * 3 = 117. An empty list returns 0 without adding q.
 */
fun averageItemSize(layoutInfo: b0.o_2): Int {
    val items = layoutInfo.k as List<*>
    if (items.isEmpty()) {
        return 0
    }
    var total = 0
    for (index in 0 until items.size) {
        total += (items[index] as b0.p_2).k
    }
    return total / items.size + layoutInfo.q
}

fun handlePopup(
    positionProvider: s0.k_2,
    referencePoint: n1.e,
    content: h1.g_2,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    composer.startRestartGroup(-1090171650)
    // Where the caller's changed bits leave a parameter at zero, the composer compares it here and
    // records 4 if it changed and 2 if not.
    var dirty = if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) composer.changed(positionProvider) else composer.changedInstance(positionProvider)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(referencePoint)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(content)) 256 else 128)
    }
    // When shouldExecute returns false, skipToGroupEnd keeps the previously emitted content and
    // nothing below runs.
    if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        val invalid = ((dirty and 0x70) == 32) or
            ((dirty and 0xe) == 4 || ((dirty and 8) != 0 && composer.changed(positionProvider)))
        var positioner = composer.rememberedValue()
        // The positioner is rebuilt only when the dirty bits mark referencePoint or
        // positionProvider as changed, or when nothing is stored yet; otherwise the remembered one
        // is reused.
        if (invalid || positioner === androidx.compose.runtime.Composer.Empty) {
            positioner = s0.j_2(referencePoint, positionProvider)
            composer.updateRememberedValue(positioner)
        }
        o3.l_2.a(
            positioner as s0.j_2,
            null,
            o3.a0_2(false, o3.b0_2.Inherit, false),
            content,
            composer,
            ((dirty shl 3) and 0x1c00) or 0x180,
            2
        )
    } else {
        composer.skipToGroupEnd()
    }
    // endRestartGroup returns null when the group needs no restart. Otherwise a c0.e0_2 holding
    // the same arguments is stored on the scope.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.d = c0.e0_2(positionProvider, referencePoint, content, changed, 8)
    }
}

fun staggeredGrid(
    cells: d0.b_2,
    modifier: n1.r_2,
    contentPadding: z.g1_2,
    placement: d0.i,
    spacing: Float,
    arrangement: w.g_2,
    enabled: Boolean,
    slots: g2.a_2,
    behavior: w.l_2,
    overscrollEffect: t.h_2,
    content: h1.g_2,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    composer.startRestartGroup(1860873769)
    // Only cells, contentPadding and arrangement are compared; the bits of the other parameters
    // are set to fixed values.
    val dirty = changed or (if (composer.changed(cells)) 4 else 2) or 0x30 or
        (if (composer.changed(contentPadding)) 256 else 128) or 0x36c00 or
        (if (composer.changed(arrangement)) 8388608 else 4194304) or 0x30000000
    var currentSpacing = spacing
    var currentModifier: n1.r_2
    var currentPlacement: d0.i
    var currentSlots: g2.a_2
    var currentBehavior: w.l_2
    var currentOverscroll: t.h_2
    if (composer.shouldExecute((0x12492493 and dirty) != 306783378, dirty and 1)) {
        composer.startDefaults()
        // When the caller's changed flag marks defaults as already applied and they remain valid,
        // the passed-in values are kept as they are.
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            currentModifier = modifier
            currentPlacement = placement
            currentSlots = slots
            currentBehavior = behavior
            currentOverscroll = overscrollEffect
        } else {
            // Otherwise spacing, modifier, placement, slots, behavior and overscroll all take
            // default values, with slots remembered and rebuilt only when cells changes.
            currentSpacing = 0f
            val groupChanged = (dirty and 0xe) or 0x1b0
            val invalid = (((groupChanged and 0xe) xor 6) > 4 && composer.changed(cells)) || (groupChanged and 6) == 4
            var remembered = composer.rememberedValue()
            if (invalid || remembered === androidx.compose.runtime.Composer.Empty) {
                remembered = d0.a_2(cells)
                composer.updateRememberedValue(remembered)
            }
            currentSlots = remembered as d0.a_2
            currentOverscroll = t.j1_2.a(composer)
            currentModifier = n1.o_2.b
            currentPlacement = d0.i.a
            currentBehavior = w.l_2.a
        }
        composer.endDefaults()
        i6.x_2.b(
            currentModifier, cells, contentPadding, arrangement, enabled, currentOverscroll, currentSpacing,
            currentPlacement, currentSlots, currentBehavior, content, composer,
            ((dirty shr 6) and 0x70000) or (((dirty shl 3) and 0x70) or 0x6006 or (dirty and 0x380) or 0xc00) or 0x36180000,
            1797510
        )
    } else {
        composer.skipToGroupEnd()
        currentModifier = modifier
        currentPlacement = placement
        currentSlots = slots
        currentBehavior = behavior
        currentOverscroll = overscrollEffect
    }
    // The scope receives the values actually used, including defaults, so a restart reuses them.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.d = d0.o_2(
            cells, currentModifier, contentPadding, currentPlacement, currentSpacing, arrangement, enabled,
            currentSlots, currentBehavior, currentOverscroll, content, changed
        )
    }
}

/**
 * Lays out the children of a markdown node in a column, with spacers between blocks.
 */
fun markdownBlock(content: String, node: sk.a_2, style: y2.n0_2, composer: androidx.compose.runtime.Composer, changed: Int) {
    composer.startRestartGroup(925655087)
    var dirty = if ((changed and 6) == 0) (if (composer.changed(content)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(node)) 32 else 16)
    }
    val blockDirty = if ((changed and 0x180) == 0) dirty or (if (composer.changed(style)) 256 else 128) else dirty
    if (composer.shouldExecute((blockDirty and 0x93) != 146, blockDirty and 1)) {
        composer.startDefaults()
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
        }
        composer.endDefaults()
        val color: Long
        // 16 is the unspecified colour value
        if (style.b() != 16L) {
            composer.startReplaceGroup(-1794126440)
            composer.endReplaceGroup()
            color = style.b()
        } else {
            // Each branch opens its own replace group with a distinct key, so switching between
            // style colour and theme colour keeps their slots apart.
            composer.startReplaceGroup(-1794093053)
            color = (composer.consume(wc.d_2.d) as ad.d_2).a
            composer.endReplaceGroup()
        }
        val bulletSize = (composer.consume(wc.d_2.g) as ad.e).c
        val paddingLocal = wc.d_2.f
        val listPadding = (composer.consume(paddingLocal) as ad.h_2).g
        val blockPadding = (composer.consume(paddingLocal) as ad.h_2).h
        val blockBottom = blockPadding.d
        val indent = (composer.consume(paddingLocal) as ad.h_2).i
        val components = composer.consume(wc.d_2.l) as xc.d_2
        // drawBlock is rebuilt only when bullet size, indent or colour changes, and is reused
        // across recompositions otherwise.
        val invalid = composer.changed(bulletSize) or composer.changed(indent) or composer.changed(color)
        var drawBlock = composer.rememberedValue()
        if (invalid || drawBlock === androidx.compose.runtime.Composer.Empty) {
            drawBlock = rn.c_2(bulletSize, indent, color)
            composer.updateRememberedValue(drawBlock)
        }
        val baseModifier = n1.o_2.b
        val columnModifier = z.d_2.q(r1.g_2.c(baseModifier, drawBlock as xe.k_2), listPadding)
        val measurePolicy = z.u_2.a(z.j_2.c, n1.c_2.z, composer, 0)
        val hashCode = java.lang.Long.hashCode(composer.compositeKeyHashCode)
        val localMap = composer.currentCompositionLocalMap
        val materialized = n1.a_2.c(columnModifier, composer)
        val factory = n2.f_2.b
        // A node is created on first insertion and reused afterwards. The calls that follow set
        // its measure policy, local map, key hash and modifier in that order.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        z0.q_2.G(measurePolicy, n2.f_2.e_2, composer)
        z0.q_2.G(localMap, n2.f_2.d, composer)
        z0.q_2.x(composer, hashCode, n2.f_2.f)
        z0.q_2.C(composer, n2.f_2.g)
        z0.q_2.G(materialized, n2.f_2.c, composer)
        composer.startReplaceGroup(-1311315795)
        val lineSpacing = (composer.consume(o2.l1_2.h) as k3.c_2).v((composer.consume(wc.d_2.e) as ad.i).j.a.b)
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1311310050)
        // Spacing depends on the previous child: children of type rk.a_2.e get blockBottom before
        // them unless first or following another of that type. Other children get blockPadding.b
        // before them when first or after an rk.a_2.e child, and blockBottom after them when last.
        var previousWasList = false
        node.a().forEachIndexed { index, child ->
            val childNode = child as sk.a_2
            if (childNode.a == rk.a_2.e) {
                composer.startReplaceGroup(255258854)
                if (!previousWasList && index != 0) {
                    composer.startReplaceGroup(-545950814)
                    z.d_2.e(z.o1_2.e(baseModifier, blockBottom), composer)
                } else {
                    composer.startReplaceGroup(255455456)
                }
                composer.endReplaceGroup()
                // Children of type rk.a_2.e are drawn by calling markdownBlock recursively with
                // the same content and style, nesting another column.
                markdownBlock(content, childNode, style, composer, blockDirty and 0x38e)
                composer.endReplaceGroup()
                previousWasList = true
            } else if (childNode.a == rk.a_2.T) {
                composer.startReplaceGroup(255622639)
                z.d_2.e(z.o1_2.e(baseModifier, lineSpacing), composer)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(255726675)
                if (index != 0 && !previousWasList) {
                    composer.startReplaceGroup(255912768)
                } else {
                    composer.startReplaceGroup(-545935969)
                    z.d_2.e(z.o1_2.e(baseModifier, blockPadding.b), composer)
                }
                composer.endReplaceGroup()
                com.google.android.gms.internal.measurement.l4_2.a(
                    childNode, components, content, false, composer, ((blockDirty shl 6) and 0x380) or 0xc00, 0
                )
                // For children X, E, X, where E is an rk.a_2.e child: the first X gets a top gap,
                // E gets blockBottom before it, and the last X gets blockPadding.b before and
                // blockBottom after.
                if (index == node.a().lastIndex) {
                    composer.startReplaceGroup(-545922270)
                    z.d_2.e(z.o1_2.e(baseModifier, blockBottom), composer)
                } else {
                    composer.startReplaceGroup(256340320)
                }
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                previousWasList = false
            }
        }
        composer.endReplaceGroup()
        composer.endNode()
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.d = c0.e0_2(content, node, style, changed, 16)
    }
}

fun providedStateHost(modifier: n1.r_2, local: z0.k1_2, content: h1.g_2, composer: androidx.compose.runtime.Composer, changed: Int) {
    composer.startRestartGroup(-714464401)
    var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(local)) 32 else 16)
    }
    val defaultContent = m0.i.a
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(defaultContent)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changedInstance(content)) 2048 else 1024)
    }
    if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        // This state is remembered with no key check, so it is created once and kept for the life
        // of the composition.
        var remembered = composer.rememberedValue()
        if (remembered === androidx.compose.runtime.Composer.Empty) {
            val state = z0.c1_2(null, z0.e.q)
            composer.updateRememberedValue(state)
            remembered = state
        }
        val state = remembered as z0.t0
        // The holder is built from m0.i.a and provided through local, so content reads it from the
        // composition local rather than as a parameter.
        val holder = rememberStateHolder(defaultContent, composer, (dirty shr 6) and 0xe)
        z0.q_2.a(
            local.a(holder),
            h1.m_2.c(274270255, hn.a_2(modifier, state, content, holder), composer),
            composer,
            56
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.d = c0.e0_2(modifier, local, content, changed, 6)
    }
}

fun selectionHandle(
    offsetProvider: s0.k_2,
    isStartHandle: Boolean,
    direction: j3.j_2,
    handlesCrossed: Boolean,
    minTouchTargetSize: Long,
    lineHeight: Float,
    modifier: n1.r_2,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    composer.startRestartGroup(-466280168)
    var dirty = if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) composer.changed(offsetProvider) else composer.changedInstance(offsetProvider)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(isStartHandle)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(direction.ordinal)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changed(handlesCrossed)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or 0x2000
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 1048576 else 524288)
    }
    var touchTargetSize = minTouchTargetSize
    if (composer.shouldExecute((0x82493 and dirty) != 533650, dirty and 1)) {
        composer.startDefaults()
        val handleDirty: Int
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            handleDirty = dirty and 0xe000.inv()
        } else {
            handleDirty = dirty and 0xe000.inv()
            // Unspecified size
            touchTargetSize = 9205357640488583168L
        }
        composer.endDefaults()
        // The start handle is left for left-to-right text when the handles are not crossed, or for
        // right-to-left text when they are; the end handle takes the opposite. For example, Rtl
        // with no crossing puts the start handle on the right.
        val isLeft = if (isStartHandle) {
            direction == j3.j_2.Ltr && !handlesCrossed || direction == j3.j_2.Rtl && handlesCrossed
        } else {
            !(direction == j3.j_2.Ltr && !handlesCrossed || direction == j3.j_2.Rtl && handlesCrossed)
        }
        val alignment = if (isLeft) n1.a_2.b else n1.a_2.a
        val providerDirty = handleDirty and 0xe
        // The semantics value is rebuilt when offsetProvider, isStartHandle or the computed isLeft
        // changes.
        val invalid = (providerDirty == 4 || ((handleDirty and 8) != 0 && composer.changedInstance(offsetProvider))) or
            ((handleDirty and 0x70) == 32) or composer.changed(isLeft)
        var semantics = composer.rememberedValue()
        if (invalid || semantics === androidx.compose.runtime.Composer.Empty) {
            semantics = io.ktor.http.a_2(offsetProvider, isStartHandle, isLeft)
            composer.updateRememberedValue(semantics)
        }
        val semanticsModifier = v2.p_2.a(modifier, false, semantics as xe.k_2)
        val viewConfiguration = composer.consume(o2.l1_2.s) as o2.s2_2
        // The popup is anchored at alignment. Its content receives the view configuration, the
        // touch target size, isLeft and the semantics modifier.
        handlePopup(
            offsetProvider,
            alignment,
            h1.m_2.c(
                1365123137,
                s0.a_2(viewConfiguration, touchTargetSize, isLeft, semanticsModifier, offsetProvider),
                composer
            ),
            composer,
            providerDirty or 0x180
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.d = s0.b_2(
            offsetProvider, isStartHandle, direction, handlesCrossed, touchTargetSize, lineHeight, modifier, changed
        )
    }
}

fun selectionHandleIcon(modifier: n1.r_2, iconVisible: xe.a_2, isLeft: Boolean, composer: androidx.compose.runtime.Composer, changed: Int) {
    composer.startRestartGroup(2111672474)
    // Unlike the other functions, iconVisible and isLeft are compared on every call, whatever the
    // caller's bits say.
    val dirty = (if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed) or
        (if (composer.changedInstance(iconVisible)) 32 else 16) or
        (if (composer.changed(isLeft)) 256 else 128)
    if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        z.d_2.e(n1.a_2.a(z.o1_2.k(modifier, s0.a0_2.a, s0.a0_2.b), an.f0_2(isLeft, iconVisible)), composer)
    } else {
        composer.skipToGroupEnd()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.d = s0.e(modifier, iconVisible, isLeft, changed)
    }
}

/**
 * Adds [exception] as suppressed, falling back to reflection on old runtimes.
 */
fun addSuppressedCompat(target: Throwable, exception: Throwable) {
    // Throwable.addSuppressed throws IllegalArgumentException when an exception is added to
    // itself, so that case is skipped.
    if (target !== exception) {
        val sdkVersion = re.a_2.a
        // A null version is treated like a modern runtime, and the direct addSuppressed call is
        // used.
        if (sdkVersion == null || sdkVersion >= 19) {
            target.addSuppressed(exception)
            return
        }
        val addSuppressed = qe.a_2.a
        // On older versions the stored reflective method is invoked if present. When it is null,
        // the exception is not recorded.
        addSuppressed?.invoke(target, exception)
    }
}

fun rememberStateHolder(content: h1.g_2, composer: androidx.compose.runtime.Composer, changed: Int): o0.c_2 {
    // The holder is rebuilt when content changes or nothing is stored yet.
    val invalid = (((changed and 0xe) xor 6) > 4 && composer.changed(content)) || (changed and 6) == 4
    var remembered = composer.rememberedValue()
    val empty = androidx.compose.runtime.Composer.Empty
    if (invalid || remembered === empty) {
        remembered = o0.c_2(content)
        composer.updateRememberedValue(remembered)
    }
    val holder = remembered as o0.c_2
    val holderChanged = composer.changed(holder)
    // The two rememberedValue reads take consecutive slots in fixed order, so the holder must be
    // read before the effect. The effect is rebuilt whenever the holder changes.
    var effect = composer.rememberedValue()
    if (holderChanged || effect === empty) {
        effect = nj.c_2(1, holder)
        composer.updateRememberedValue(effect)
    }
    z0.q_2.d(holder, effect as xe.k_2, composer)
    return holder
}

/**
 * Writes the trie node for [byteStrings] between [fromIndex] and [toIndex] into [node].
 */
fun buildTrie(
    nodeOffset: Long,
    node: pk.f_2,
    byteStringOffset: Int,
    byteStrings: ArrayList<*>,
    fromIndex: Int,
    toIndex: Int,
    indexes: ArrayList<*>
) {
    var from = fromIndex
    var offset = byteStringOffset
    // The range must be non-empty, and every entry's d() must reach offset.
    require(from < toIndex)
    for (i in from until toIndex) {
        require((byteStrings[i] as pk.i).d() >= offset)
    }
    var first = byteStrings[from] as pk.i
    val last = byteStrings[toIndex - 1] as pk.i
    val prefixIndex: Int
    // An entry whose d() equals offset ends at this node. Its index becomes prefixIndex and it
    // leaves the range; -1 means no entry ends here.
    if (offset == first.d()) {
        prefixIndex = (indexes[from] as Number).toInt()
        from++
        first = byteStrings[from] as pk.i
    } else {
        prefixIndex = -1
    }
    // Entries are expected in sorted order so that equal bytes at offset are adjacent. When the
    // first and last entries differ there, a select node is written; otherwise a scan node.
    if (first.i(offset) != last.i(offset)) {
        var selectChoiceCount = 1
        for (i in from + 1 until toIndex) {
            if ((byteStrings[i - 1] as pk.i).i(offset) != (byteStrings[i] as pk.i).i(offset)) {
                selectChoiceCount++
            }
        }
        // The child offset skips everything this node writes: two header ints plus one byte and
        // one result per choice. With 3 choices, children start 8 ints past this node's position.
        val childNodesOffset = node.o / 4L + nodeOffset + 2 + selectChoiceCount * 2
        node.writeInt(selectChoiceCount)
        node.writeInt(prefixIndex)
        for (i in from until toIndex) {
            val rangeByte = (byteStrings[i] as pk.i).i(offset)
            if (i == from || rangeByte != (byteStrings[i - 1] as pk.i).i(offset)) {
                // The mask stores the byte as 0 to 255 instead of a negative int.
                node.writeInt(rangeByte.toInt() and 0xff)
            }
        }
        val childNodes = pk.f_2()
        while (from < toIndex) {
            val rangeByte = (byteStrings[from] as pk.i).i(offset)
            val rangeStart = from + 1
            var rangeEnd = from + 1
            while (true) {
                if (rangeEnd >= toIndex) {
                    rangeEnd = toIndex
                    break
                }
                if (rangeByte != (byteStrings[rangeEnd] as pk.i).i(offset)) {
                    break
                }
                rangeEnd++
            }
            // A run holding a single entry that ends right after this byte gets its index written
            // directly; any other run gets a negated child offset and a recursive node.
            if (rangeStart == rangeEnd && offset + 1 == (byteStrings[from] as pk.i).d()) {
                node.writeInt((indexes[from] as Number).toInt())
            } else {
                // Child references are written as negative numbers, which keeps them apart from
                // the non-negative indexes.
                node.writeInt((childNodes.o / 4L + childNodesOffset).toInt() * -1)
                buildTrie(childNodesOffset, childNodes, offset + 1, byteStrings, from, rangeEnd, indexes)
            }
            from = rangeEnd
        }
        // Children are built in a separate buffer and appended after all of this node's results,
        // matching the offsets already written.
        node.E(childNodes)
        return
    }
    val minLength = min(first.d(), last.d())
    var prefixLength = 0
    var position = offset
    // prefixLength counts the bytes from offset where the first and last entries agree. Two
    // entries that agree at offset and differ at offset + 1 give prefixLength 1.
    while (position < minLength && first.i(position) == last.i(position)) {
        prefixLength++
        position++
    }
    // A scan node writes a header, prefixLength bytes and one result, so its children start 2 +
    // prefixLength + 1 ints later.
    val childNodesOffset = node.o / 4L + nodeOffset + 2 + prefixLength + 1L
    node.writeInt(-prefixLength)
    node.writeInt(prefixIndex)
    val prefixEnd = offset + prefixLength
    while (offset < prefixEnd) {
        node.writeInt(first.i(offset).toInt() and 0xff)
        offset++
    }
    // With one entry left, the prefix must cover it completely; check throws IllegalStateException
    // otherwise.
    if (from + 1 == toIndex) {
        check(prefixEnd == (byteStrings[from] as pk.i).d())
        node.writeInt((indexes[from] as Number).toInt())
        return
    }
    val childNodes = pk.f_2()
    node.writeInt((childNodes.o / 4L + childNodesOffset).toInt() * -1)
    buildTrie(childNodesOffset, childNodes, prefixEnd, byteStrings, from, toIndex, indexes)
    node.E(childNodes)
}

/**
 * Reads the Kotlin metadata annotations of [klass]; returns null when there is no usable header.
 */
fun createKotlinClass(klass: Class<*>): tf.b_2? {
    // Every reader field the header uses is set to null or 0 before reading, so the header depends
    // only on this class's annotations.
    val reader = mg.f_2()
    reader.n = null
    reader.o = null
    reader.p = 0
    reader.q = null
    reader.r = null
    reader.s = null
    reader.t = null
    reader.u = null
    for (annotation in klass.declaredAnnotations) {
        val annotationClass = annotation.annotationClass.java
        val classId = uf.d_2.a(annotationClass)
        val fqName = classId.a()
        // Annotations matching cg.y_2.a are read by mg.d_2(reader, 0) and those matching cg.y_2.o
        // by cm.a_2; i6.x_2.N then drives the chosen visitor.
        val visitor: lg.l_2? = if (fqName == cg.y_2.a) {
            mg.d_2(reader, 0)
        } else if (fqName == cg.y_2.o) {
            cm.a_2(26, reader)
        } else if (!mg.f_2.v && reader.t == null) {
            val kind = mg.f_2.w.get(classId) as mg.a_2?
            if (kind != null) {
                reader.t = kind
                mg.d_2(reader, 1)
            } else {
                null
            }
        } else {
            null
        }
        if (visitor != null) {
            i6.x_2.N(visitor, annotation, annotationClass)
        }
    }
    val latestVersion = pg.e.g
    val header: mg.b_2? = run {
        val versionNumbers = reader.n
        // Without reader.t or reader.n there is no header, and the function returns null.
        if (reader.t == null || versionNumbers == null) {
            return@run null
        }
        val metadataVersion = pg.e(versionNumbers, (reader.p and 8) != 0)
        // The version comes from reader.n and one bit of reader.p. When b reports it incompatible
        // with pg.e.g, reader.q moves to reader.s and the header is still built.
        if (!metadataVersion.b(latestVersion)) {
            reader.s = reader.q
            reader.q = null
        } else {
            val kind = reader.t
            // For a compatible version, kinds CLASS, FILE_FACADE and MULTIFILE_CLASS_PART need
            // reader.q; without it there is no header.
            if ((kind == mg.a_2.CLASS || kind == mg.a_2.FILE_FACADE || kind == mg.a_2.MULTIFILE_CLASS_PART)
                && reader.q == null
            ) {
                return@run null
            }
        }
        val strings = reader.u
        if (strings != null) {
            rg.a_2.a(strings)
        }
        mg.b_2(reader.t, metadataVersion, reader.q, reader.s, reader.r, reader.o, reader.p)
    }
    if (header == null) {
        return null
    }
    return tf.b_2(klass, header)
}

@Suppress("UNCHECKED_CAST")
fun <T> createAnnotationInstance(annotationClass: Class<T>, values: Map<String, Any?>, methods: List<Method>): T {
    // Both lazies run at most once and only when first needed, so hashing or printing the instance
    // costs nothing until it is used.
    val hashCode = lazy(cg.v_2(22, values))
    val toString = lazy(dg.b_2(10, annotationClass, values))
    // Proxy.newProxyInstance needs annotationClass to be an interface, as annotation types are;
    // the jf.d_2 handler answers every method call from values, methods and the two lazies.
    val instance = Proxy.newProxyInstance(
        annotationClass.classLoader,
        arrayOf<Class<*>>(annotationClass),
        jf.d_2(annotationClass, values, toString, hashCode, methods)
    )
    // The cast is unchecked, so T must really be annotationClass's type, or a later use fails with
    // ClassCastException.
    return instance as T
}

fun createAnnotationInstanceFromValues(annotationClass: Class<*>, values: Map<String, Any?>): Any? {
    // Methods follow the iteration order of values' keys. A key with no matching declared
    // no-argument method makes getDeclaredMethod throw NoSuchMethodException.
    val methods = values.keys.map { name -> annotationClass.getDeclaredMethod(name) }
    return createAnnotationInstance(annotationClass, values, methods)
}
