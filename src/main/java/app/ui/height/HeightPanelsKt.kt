/*
 * Compose panels for a remote-control screen, each turning taps, drags or typed text into calls on
 * RemoteViewModel, with every panel sized from a shared DpadHeights. Two dialogs are driven by the
 * view model: one opens whenever textInputRequests emits, the other follows the install status in
 * uiState. The app list, direction pad, numeric keypad and text bar forward clicks directly, and
 * app launches run one at a time under a mutex. The touchpad canvas maps drag positions to
 * fractions between 0 and 1 and passes them to updatePointThrottled. That function accepts at most
 * one point per 16 ms and sends it over the current session only while the device is connected.
 */
package app.ui.height

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.KeyboardReturn
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.automirrored.filled.Undo
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.icons.filled.Keyboard
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import apps.AppTile
import arrowicons.downIcon
import com.google.android.gms.internal.measurement.ActionExecutor
import com.google.android.gms.internal.measurement.AppTileList
import com.google.android.gms.internal.measurement.homeIcon
import devices.ConnectionState
import dialogs.scaffold
import dpad.DpadArrowButton
import dpad.DpadCornerButton
import common.models.LocalStrings
import keyicons.backIcon
import keyicons.optionsIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import navicons.upIcon
import org.jetbrains.compose.resources.stringResource
import app.device2.*
import remote.InstalledApp
import app.device2.RemoteViewModel
import resources.Res
import resources.close
import resources.confirm
import session.SessionManager
import textinput.rememberTextInputRequest

@Composable
fun TextInputField(viewModel: RemoteViewModel) {
    // The dialog below is composed only while this request is visible, so show and dismiss decide
    // whether it exists at all.
    val textInputRequest = rememberTextInputRequest()
    var receivedText by remember { mutableStateOf("") }
    var canConfirm by remember { mutableStateOf(false) }

    // Collection starts once, on entering composition, and runs until this composable leaves. Each
    // emitted text replaces the previous one, re-enables confirming and shows the dialog again.
    LaunchedEffect(Unit) {
        viewModel.textInputRequests.collect { text ->
            receivedText = text
            canConfirm = true
            textInputRequest.show()
        }
    }

    DisposableEffect(Unit) {
        onDispose { }
    }

    if (textInputRequest.isVisible()) {
        val bottomSlotId = stringResource(Res.string.close)
        // Once the confirm action runs, canConfirm stays false, so the confirm label is withheld
        // until the next text arrives from the view model.
        val helpSlotId: String? =
            if (canConfirm) {
                stringResource(Res.string.confirm)
            } else {
                null
            }
        scaffold(
            "",
            receivedText,
            false,
            false,
            helpSlotId,
            bottomSlotId,
            {
                // Clears the flag first, then forwards the confirmation and hides the dialog, so
                // the confirm label cannot reappear for this same text.
                canConfirm = false
                viewModel.confirmTextInput()
                textInputRequest.dismiss()
            },
            { textInputRequest.dismiss() },
            128,
            0,
        )
    }
}

@Composable
fun InstallStatusCard(viewModel: RemoteViewModel) {
    // collectAsState recomposes this card on every uiState emission, so the dialog always reflects
    // the latest install status.
    val status by viewModel.uiState.collectAsState()

    // The launch label is offered only when the install is neither in progress, failed nor
    // launching. For example, a finished successful install gets the label, while a running one
    // gets null.
    val cardSlotId =
        if (!status.isInProgress &&
            !status.isFailed &&
            !status.isLaunching
        ) {
            LocalStrings.translate("app_launch")
        } else {
            null
        }

    // showTitle wins over the other flags: when it is false the title is empty even during an
    // install. Otherwise the title picks the in-progress or ended text.
    val title =
        if (!status.showTitle) {
            ""
        } else if (status.isInProgress) {
            LocalStrings.translate("apk_install_title")
        } else {
            LocalStrings.translate("apk_install_title_ended")
        }

    // showDialog alone decides whether anything is composed; the other status flags only shape the
    // dialog's contents.
    if (status.showDialog) {
        val isActive = status.isInProgress
        val statusLabel = status.appName
        val cardTitle = stringResource(Res.string.close)
        val onDismiss = { viewModel.launchInstalledApp() }
        val onConfirm = { viewModel.dismissInstallStatus() }
        scaffold(
            title,
            statusLabel,
            isActive,
            false,
            cardSlotId,
            cardTitle,
            onDismiss,
            onConfirm,
            null,
            0,
        )
    }
}

@Composable
fun AppHeightsList(
    viewModel: RemoteViewModel,
    heights: DpadHeights,
) {
    // remember has no key here, so the list reference taken in the first composition is kept even
    // if a different viewModel is passed later.
    val installedApps = remember { viewModel.installedApps }
    val scope = rememberCoroutineScope()
    // Each tap starts its own coroutine, but the mutex makes launchApp calls run one after another
    // instead of overlapping when the user taps quickly.
    val launchMutex = remember { Mutex() }
    val lastClick = remember { TimeHolder().apply { value = 0L } }

    val onAppClick: (InstalledApp) -> Unit = { app ->
        lastClick.value = System.currentTimeMillis()
        scope.launch {
            launchMutex.withLock { viewModel.launchApp(app) }
        }
    }

    val context = LocalContext.current

    // Composed together with the list, so its dialog shows whenever uiState.showDialog is true
    // while this list is on screen.
    InstallStatusCard(viewModel)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(horizontal = heights.horizontalPadding)
            .verticalScroll(rememberScrollState()),
    ) {
        // Every installed app becomes a tile, and each tile's click goes through onAppClick and so
        // through the mutex.
        AppTileList(installedApps, true, 0.dp) { app ->
            AppTile(app = app, context = context, onClick = { onAppClick(app) })
        }
    }
}

@Composable
fun HeightControls(
    heights: DpadHeights,
    viewModel: RemoteViewModel,
) {
    // The four corner buttons align to this outer panel's corners, while the direction pad square
    // is centred inside it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = heights.horizontalPadding)
            .height(heights.panelHeight.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Direction pad: three buttons across plus the spacing between them.
        Box(
            modifier = Modifier.size((heights.dpadButtonSize * 3 + heights.dpadSpacing).dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // One value shared by all four arrow offsets; at 0.dp each arrow sits flush against
            // its edge of the pad square.
            val arrowOffset = 0.dp
            DpadArrowButton(
                heights = heights,
                icon = upIcon(),
                modifier = Modifier.align(Alignment.TopCenter).offset(y = arrowOffset),
                onClick = { viewModel.onDpadUp() },
            )
            DpadArrowButton(
                heights = heights,
                icon = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                modifier = Modifier.align(Alignment.CenterStart).offset(x = arrowOffset),
                onClick = { viewModel.onDpadLeft() },
            )
            // The centre button uses the primary colour so it stands out from the four arrows.
            DpadArrowButton(
                heights = heights,
                icon = Icons.Filled.Circle,
                modifier = Modifier.align(Alignment.Center),
                tint = MaterialTheme.colorScheme.primary,
                onClick = { viewModel.onDpadCenter() },
            )
            DpadArrowButton(
                heights = heights,
                icon = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                modifier = Modifier.align(Alignment.CenterEnd).offset(x = arrowOffset),
                onClick = { viewModel.onDpadRight() },
            )
            DpadArrowButton(
                heights = heights,
                icon = downIcon(),
                modifier = Modifier.align(Alignment.BottomCenter).offset(y = arrowOffset),
                onClick = { viewModel.onDpadDown() },
            )
        }
        // These buttons are children of the outer box rather than the pad square, so they align to
        // the panel's corners.
        DpadCornerButton(
            heights = heights,
            icon = backIcon(),
            modifier = Modifier.align(Alignment.TopStart),
            onClick = { viewModel.onBack() },
        )
        DpadCornerButton(
            heights = heights,
            icon = homeIcon(),
            modifier = Modifier.align(Alignment.TopEnd),
            onClick = { viewModel.onHome() },
        )
        DpadCornerButton(
            heights = heights,
            icon = optionsIcon(),
            modifier = Modifier.align(Alignment.BottomStart),
            onClick = { viewModel.onOptions() },
        )
        DpadCornerButton(
            heights = heights,
            icon = Icons.Filled.Menu,
            modifier = Modifier.align(Alignment.BottomEnd),
            onClick = { viewModel.onMenu() },
        )
    }
}

@Composable
fun HeightsBackdrop(
    heights: DpadHeights,
    viewModel: RemoteViewModel,
) {
    // Theme colours are read during composition because the Canvas draw block cannot read
    // composition locals.
    val pointerColor = MaterialTheme.colorScheme.primary
    val padColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.22f)
    val gridColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.14f)
    val focusRequester = remember { FocusRequester() }
    // Both states are handed to updatePointThrottled. One holds the time of the last accepted
    // update, and the other holds the last accepted normalized point, which the canvas draws as a
    // dot.
    val lastUpdateMs = remember { mutableLongStateOf(0L) }
    val lastPoint = remember { mutableStateOf<Pair<Float, Float>?>(null) }
    val scope = rememberCoroutineScope()
    // Keyed on viewModel and used as a pointerInput key, so a new view model also restarts gesture
    // detection.
    val controller = remember(viewModel) { TouchpadController(scope, viewModel) }

    // Requesting focus once on entry lets the focusable canvas hold focus as soon as the panel
    // appears.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    DisposableEffect(Unit) {
        onDispose { lastPoint.value = null }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = heights.horizontalPadding)
            .fillMaxHeight(),
        contentAlignment = Alignment.Center,
    ) {
        BoxWithConstraints(Modifier.fillMaxSize()) {
            // These constraints are in pixels, the same unit as the pointer positions, so dividing
            // one by the other gives fractions of the pad.
            val width = constraints.maxWidth.toFloat()
            val height = constraints.maxHeight.toFloat()
            Canvas(
                modifier = Modifier
                    .fillMaxSize()
                    .background(padColor)
                    .border(1.dp, gridColor)
                    .focusRequester(focusRequester)
                    .focusable()
                    .pointerInput(controller, width, height) {
                        // Only drags are reported; a tap without movement sends nothing. Every
                        // move event is offered to the throttle, which drops most of them during
                        // fast drags.
                        detectDragGestures { change, _ ->
                            val (x, y) = toNormalizedOffset(width, height, change.position)
                            updatePointThrottled(viewModel, lastUpdateMs, lastPoint, x, y)
                        }
                    },
            ) {
                // No dot is drawn until a point has been accepted. Fractions are scaled back to
                // pixels, so (0.5, 0.25) on a 400×200 canvas draws at (200, 50).
                lastPoint.value?.let { (x, y) ->
                    drawCircle(
                        color = pointerColor,
                        radius = 8.dp.toPx(),
                        center = Offset(x * size.width, y * size.height),
                    )
                }
            }
        }
    }
}

/**
 * The label and the icon are both optional. If both are given they are drawn on top of each other
 * in the centred box, and if neither is given the key is blank.
 */
@Composable
fun HeightButton(
    heights: DpadHeights,
    label: String? = null,
    icon: ImageVector? = null,
    onClick: () -> Unit,
) {
    Card(
        modifier = Modifier
            .size(heights.keySize)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(heights.keyCornerRadius),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            if (label != null) {
                Text(text = label)
            }
            if (icon != null) {
                Icon(imageVector = icon, contentDescription = null)
            }
        }
    }
}

@Composable
fun NumericKeypad(
    heights: DpadHeights,
    viewModel: RemoteViewModel,
) {
    // The top row holds back, 0 and home, followed by three rows of digits, with 10 dp between
    // rows.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(heights.panelHeight.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            HeightButton(heights, icon = backIcon(), onClick = { viewModel.onBack() })
            HeightButton(heights, label = "0", onClick = { viewModel.onDigit(0) })
            HeightButton(heights, icon = homeIcon(), onClick = { viewModel.onHome() })
        }
        // Digits 1 to 9 in three rows of three.
        for (row in 1 until 4) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                for (column in 1 until 4) {
                    // Maps the row and column to a keypad digit: row 1 gives 1 to 3, row 2 gives 4
                    // to 6, and row 3, column 3 gives 9.
                    val digit = (row - 1) * 3 + column
                    HeightButton(heights, label = digit.toString(), onClick = { viewModel.onDigit(digit) })
                }
            }
        }
    }
}

/**
 * An icon-only variant of HeightButton with the same size, shape and colours. A null icon leaves
 * the key blank.
 */
@Composable
fun HeightIconButton(
    heights: DpadHeights,
    icon: ImageVector?,
    onClick: () -> Unit,
) {
    Card(
        modifier = Modifier
            .size(heights.keySize)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(heights.keyCornerRadius),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            if (icon != null) {
                Icon(imageVector = icon, contentDescription = null)
            }
        }
    }
}

/**
 * The height default is read from the heights argument, so callers that pass nothing get the
 * shared panel height.
 */
@Composable
fun RemoteInputBar(
    heights: DpadHeights,
    remoteController: ActionExecutor,
    viewModel: RemoteViewModel,
    textInput: String,
    height: Int = heights.panelHeight,
) {
    // Null when no software keyboard controller is available, in which case the hide calls below
    // do nothing.
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = heights.horizontalPadding)
            .height(height.dp),
    ) {
        // The field is controlled: it shows only the textInput passed in, and edits go to
        // remoteController.updateText. Typed characters therefore appear only once the caller
        // passes the updated text back. weight(1f) gives the field whatever height is left after
        // the spacers and the button row.
        TextField(
            value = textInput,
            onValueChange = { remoteController.updateText(it) },
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            placeholder = { Icon(imageVector = Icons.Filled.Keyboard, contentDescription = null) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
        )
        Spacer(Modifier.height(8.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(0.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            // Undo hands the remote controller to the view model rather than acting on the field
            // directly.
            HeightIconButton(
                heights,
                Icons.AutoMirrored.Filled.Undo,
                onClick = { viewModel.undoText(remoteController) },
            )
            HeightIconButton(heights, backIcon(), onClick = { viewModel.onBack() })
            HeightIconButton(
                heights,
                Icons.AutoMirrored.Filled.KeyboardReturn,
                onClick = { viewModel.onEnter() },
            )
            // Sends the textInput from the current composition, then hides the keyboard.
            HeightIconButton(
                heights,
                Icons.AutoMirrored.Filled.Send,
                onClick = {
                    remoteController.sendText(textInput)
                    keyboardController?.hide()
                },
            )
        }
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Divides each coordinate by the pad size and clamps it to [0, 1], so a drag beyond the edge pins
 * to that edge. For example, x = 450 on a 400-pixel-wide pad gives 1.125, which is clamped to 1.
 */
fun toNormalizedOffset(
    width: Float,
    height: Float,
    offset: Offset,
): Pair<Float, Float> {
    val x = (offset.x / width).coerceIn(0f, 1f)
    val y = (offset.y / height).coerceIn(0f, 1f)
    return Pair(x, y)
}

/**
 * A point is accepted only if at least 16 ms have passed since the last accepted one; rejected
 * points are dropped, not queued. With the last update at 1000 ms, an event at 1010 is dropped and
 * one at 1016 is accepted. Because lastUpdateMs starts at 0, the first event is always accepted.
 */
fun updatePointThrottled(
    viewModel: RemoteViewModel,
    lastUpdateMs: MutableLongState,
    lastPoint: MutableState<Pair<Float, Float>?>,
    x: Float,
    y: Float,
) {
    val now = System.currentTimeMillis()
    // Sends at most one pointer update every 16 ms.
    if (now - lastUpdateMs.longValue >= 16L) {
        lastUpdateMs.longValue = now
        // The dot is updated before the connection check, so it follows the drag even when nothing
        // is sent.
        lastPoint.value = Pair(x, y)
        // The device state is read on every accepted point. Points are sent only in the CONNECTED
        // state; in any other state they are dropped without notice.
        val device = SessionManager.current().connection.deviceState.value
        if (device?.connectionState == ConnectionState.CONNECTED) {
            // The send runs on the IO dispatcher in the view model's scope, off the main thread.
            // The session is looked up again inside the coroutine, so it uses whichever session is
            // current when the send runs.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                SessionManager.current().connection.sendPointer(x, y)
            }
        }
    }
}
