package app.fragment.model

/** androidx's Fragment, under the name that the exception's file gives it. */
typealias FragmentModel = androidx.fragment.app.Fragment
