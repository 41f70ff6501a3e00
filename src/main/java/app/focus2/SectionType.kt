package app.focus2

/**
 * Which neighbour of a section a focus move goes to.
 */
enum class SectionType { SELF, START, END, UP, DOWN }
