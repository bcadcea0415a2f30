package com.renbelia.mobile.android.commonui

/**
 * [SingleEvent] as used for events meant to be consumed a single time in response to state changes.
 * The event is guarded against the user trying to consume data it has already seen.
 */
open class SingleEvent<out T>(private val content: T) {

    /**
     * Set on first consumption and never reset, so each event instance delivers its content at
     * most once.
     */
    private var hasBeenHandled = false

    /**
     * Retrieves the content of the event.
     * @return [T].
     */
    fun peekContent(): T {
        return content
    }

    /**
     * Consumes the event and handles the content if it has not been handled.
     * @param handleContent called with the content if it has not been handled.
     */
    fun getContentIfNotHandled(handleContent: (T) -> (Unit)) {
        // Does nothing if the event was already consumed; use peekContent to read the content
        // regardless.
        consume {
            handleContent(content)
        }
    }

    private fun consume(callback: (T) -> Unit) {
        if (!hasBeenHandled) {
            hasBeenHandled = true
            callback(content)
        }
    }

    /**
     * Events compare by content only, so a handled and an unhandled event holding equal content
     * are equal; null content never equals anything.
     */
    override fun equals(other: Any?) = other is SingleEvent<*> && content?.equals(other.content) ?: false

    override fun toString() = "Event: {${peekContent()}}"
}
