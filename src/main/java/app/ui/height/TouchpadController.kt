package app.ui.height

import app.device2.RemoteViewModel
import kotlinx.coroutines.CoroutineScope

/** The touch pad's controller: the scope that it sends in and the remote that it belongs to. */
class TouchpadController(val scope: CoroutineScope, val viewModel: RemoteViewModel)
