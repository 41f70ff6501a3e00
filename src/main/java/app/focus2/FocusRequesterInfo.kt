/*
 * Holds one focus target: a FocusRequester, the key it was registered under, a timestamp that
 * orders competing registrations, and a flag that turns true once focus was requested on it.
 */
package app.focus2

import androidx.compose.ui.focus.FocusRequester

class FocusRequesterInfo(
    requester: FocusRequester,
    name: String,
    timestamp: Long
) {

    @JvmField
    val timestamp: Long
    @JvmField
    val requester: FocusRequester
    @JvmField
    val name: String
    @JvmField
    var sectionInitialized: Boolean

    init {
        this.requester = requester
        this.name = name
        this.timestamp = timestamp
        this.sectionInitialized = false
    }

    override fun toString(): String = "FocusRequesterInfo(requester=$requester, " +
        "name=$name, timestamp=$timestamp, sectionInitialized=$sectionInitialized)"

    /**
     * Equality and hash cover all four fields, the mutable flag included, so setting the flag
     * changes both.
     */
    override fun hashCode(): Int {
        var result = requester.hashCode()
        result = (((result * 31) + name.hashCode()) * 31 + timestamp.hashCode()) * 31
        return result + java.lang.Boolean.hashCode(sectionInitialized)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FocusRequesterInfo) {
            return false
        }
        if (requester != other.requester ||
            name != other.name ||
            timestamp != other.timestamp ||
            sectionInitialized != other.sectionInitialized
        ) {
            return false
        }
        return true
    }
}
