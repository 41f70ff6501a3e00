package realtime

/** The channel a Voice Live session belongs to; the session is opened for it. */
interface RealtimeChannel
