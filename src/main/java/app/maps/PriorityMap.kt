package app.maps

/** kotlin's map builder as the visibilities' priorities use it: the entries in order, built once. */
class PriorityMap : LinkedHashMap<Any?, Int>() {
    fun build(): PriorityMap = this
}
