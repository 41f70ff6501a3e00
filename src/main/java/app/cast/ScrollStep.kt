package app.cast

// The log line of a banner step (kind 0 by the timer, 1 to the next banner, 2 to the previous one).
typealias ScrollStep = BannerIndexMessage
