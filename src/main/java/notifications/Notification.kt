package notifications

/** One entry of the notification list; no file reads its fields. */
class Notification
