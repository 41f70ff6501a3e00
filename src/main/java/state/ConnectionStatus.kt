package state

/** A list over its source, under the name that R8 gave it; [xml.codec.list.ListDelegate] hands both on. */
open class ConnectionStatus(val source: Unit, val items: List<*>)
