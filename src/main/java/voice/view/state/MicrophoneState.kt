package voice.view.state

/** Whether the voice dialog's microphone is listening. */
enum class MicrophoneState { Activated, Deactivated }
