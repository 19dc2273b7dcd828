package app.events

/**
 * Events the device interfaces view model accepts.
 */
sealed class PublishedEvent
