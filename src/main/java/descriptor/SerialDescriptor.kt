package descriptor

/** The serializers that a node context is built with, under the name that R8 gave them. */
interface SerialDescriptor
