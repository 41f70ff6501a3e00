package net

/** Headers by name, each with all its values. */
class ResponseHeaders(val data: Map<String, List<String>>)
