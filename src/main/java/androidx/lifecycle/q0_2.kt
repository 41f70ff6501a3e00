@file:Suppress("ClassName")

package androidx.lifecycle

/** The lifecycle's Kotlin extensions, under the name that R8 gave them. */
object q0_2 {
    @JvmStatic
    fun g(viewModel: ViewModel) = viewModel.viewModelScope
}
