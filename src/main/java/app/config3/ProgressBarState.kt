package app.config3

/**
 * How a screen shows a request's progress. The shop template's screens start Hidden; each use case names the state
 * that it shows while it runs (the objects below, under the names that their files use).
 */
sealed class ProgressBarState { object Hidden : ProgressBarState() }

/** The template's initial progress bar state, under the name that its files use. */
val DefaultProgressBarState = ProgressBarState.Hidden

object ProgressNever : ProgressBarState()
object ProgressAlways : ProgressBarState()
object ProgressHidden : ProgressBarState()
object ProgressSilent : ProgressBarState()
object ProgressAppend : ProgressBarState()
object DefaultProgressState : ProgressBarState()
object TokenProgressState : ProgressBarState()
object LifecycleRegistry : ProgressBarState()
