/*
 * Holds a numeric error code and its text description; instances compare by value.
 */
package app.response

data class UPnPControlError(val errorCode: Int, val errorDescription: String)
