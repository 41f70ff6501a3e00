package notifications

/** A notification, under the name that the notifications screen gives it. */
typealias Notification = shop.model.Notification
