/*
 * Exposes the ChatMessage constructor as a function value taking all fifteen fields in declaration
 * order.
 */
package app.chat

internal val ChatMessageConstructorRef = ::ChatMessage
