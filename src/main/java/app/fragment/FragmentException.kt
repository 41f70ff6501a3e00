package app.fragment

import app.fragment.model.FragmentModel

/**
 * Exception that refers to a fragment.
 */
class FragmentException(
	/**
	 * The fragment this exception refers to.
	 */
	val fragment: FragmentModel,
	message: String?
) : RuntimeException(message)
