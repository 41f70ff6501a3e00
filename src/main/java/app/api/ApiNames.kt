@file:Suppress("ClassName")

package app.api

// Compose runtime's composable lambdas under the names that the manual page gives them.

typealias g_2 = h1.g_2

typealias m_2 = h1.m_2
