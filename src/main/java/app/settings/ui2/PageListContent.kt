/*
 * Draws a page body as a three-argument function object: its arguments are cast to z.e1_2, p_2 and
 * Int, and every call goes to the p_2 object. Unless P rejects the mask, it sets up a layout node,
 * calls contentSlot and attaches an effect keyed on pageKey. It then branches on the first item of
 * pagesState's ItemList to call MessageDialog, start a toast effect or call MessageBanner. It also
 * branches on pageType and screenRoute to call RetryPrompt, StatusPlaceholder or n2_2.a. Lambdas
 * are read back with M and rebuilt through i0 only when that slot is empty or their inputs
 * changed.
 */
package app.settings.ui2

import app.config3.AiResponse
import app.config3.ApiEndpointResolver
import app.config3.ConfigEntry
import app.config3.DialogState
import app.config3.ItemList
import app.config3.NetworkState
import app.config3.ProgressBarState
import app.config3.ToastState
import app.config3.UiComponent
import app.config3.WorkInfoState
import app.coroutines.ActionThunk
import app.coroutines.ContinuationBody
import app.flow.SuspendBlock
import u1.w_2
import w0.c0_2
import w0.h3
import w0.n2_2
import androidx.compose.runtime.Composer
import z0.t0

/**
 * The constructor values are fixed for each instance, but pagesState.value is read again at each
 * use, so each invoke sees the current list.
 */
class PageListContent(
    val contentSlot: h1.g_2,
    val pageKey: hi.i,
    val pagesState: t0,
    val pageType: NetworkState,
    val screenRoute: ProgressBarState,
    val onRetry: () -> Unit,
    val selectedItem: h3?,
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any {
        // A caller passing other types gets a ClassCastException here, before anything is emitted.
        val constraints = p1 as z.e1_2
        val innerPadding = p2 as p_2
        var changed = p3 as Int

        // When bits 2 and 4 are both clear, one of them is filled in from f(constraints): true
        // adds 4 and false adds 2.
        if (changed and 6 == 0) {
            changed = changed or (if (innerPadding.f(constraints)) 4 else 2)
        }
        // For example, changed = 2 gives 2 and 19 = 2, which is not 18, so the second argument is
        // true; changed = 18 would make it false.
        if (innerPadding.P(changed and 1, (changed and 19) != 18)) {
            val maxHeight = constraints.d()
            val modifier = z.d_2.v(n1.o_2.b, 0f, maxHeight, 0f, 0f, 13).g(z.o1_2.c)
            val colorHeader =
                t.m_2.e(modifier, (innerPadding.j(w0.d0_2.a) as c0_2).n, w_2.b)
            val measurePolicy = z.p_2.d(n1.c_2.r, false)
            val compositeKeyHash = innerPadding.T.hashCode()
            val composition = innerPadding.l()
            val materializedModifier = n1.a_2.c(colorHeader, innerPadding)
            val paddingModifier = n2.f_2.b

            // Emit the layout node that hosts the page content.
            innerPadding.b0()
            if (innerPadding.S) {
                innerPadding.k(paddingModifier)
            } else {
                innerPadding.l0()
            }
            // The measure policy, composition, key hash, a callback and the materialized modifier
            // are each passed with a matching n2.f_2 member, in this fixed order, before
            // contentSlot runs.
            z0.q_2.G(measurePolicy, n2.f_2.e_2, innerPadding)
            z0.q_2.G(composition, n2.f_2.d, innerPadding)
            z0.q_2.x(
                innerPadding,
                compositeKeyHash,
                n2.f_2.f,
            )
            z0.q_2.C(
                innerPadding,
                n2.f_2.g,
            )
            z0.q_2.G(materializedModifier, n2.f_2.c, innerPadding)
            // contentSlot gets the same p_2 object and 0 as its mask, after the node's properties
            // are set and before any effect is attached.
            this.contentSlot.invoke(innerPadding, 0)

            // The effect block is remembered and only recreated when the key changes.
            val keyChanged = innerPadding.h(this.pageKey)
            var pageEffect = innerPadding.M()
            // The androidx.compose.runtime.Composer.Empty check also builds the block when the slot still holds that marker, even
            // though the key is unchanged.
            if (keyChanged || pageEffect === androidx.compose.runtime.Composer.Empty) {
                pageEffect = ContinuationBody(this.pageKey, this.pagesState, null)
                innerPadding.i0(pageEffect)
            }
            z0.q_2.h(
                this.pageKey,
                pageEffect as Function2<Any?, Any?, Any?>,
                innerPadding,
            )

            // Each branch of the checks on items, state type, selectedItem and screenRoute below
            // opens with Y and a distinct number and closes with p(false). Both sides of each if
            // therefore make matching calls, and any new branch needs the same pair.
            if ((this.pagesState.value as ItemList).items.isNotEmpty()) {
                innerPadding.Y(-1740459494)
                val items = (this.pagesState.value as ItemList).items
                // Only the first item is used; later items in the list do not change what is shown
                // here.
                val state = if (items.isEmpty()) null else items[0]

                if (state == null) {
                    innerPadding.Y(1880330535)
                    innerPadding.p(false)
                } else {
                    innerPadding.Y(1880330536)

                    // The DialogState and ToastState checks are independent ifs, each with its own
                    // else, rather than one chain.
                    if (state is DialogState) {
                        innerPadding.Y(906115888)
                        val alertDialog = state.dialog
                        val title = alertDialog.title
                        val message = alertDialog.message
                        var onDismiss = innerPadding.M()
                        // Unlike the keyed effects, this is built only while the slot holds
                        // androidx.compose.runtime.Composer.Empty, not when pagesState changes.
                        if (onDismiss === androidx.compose.runtime.Composer.Empty) {
                            // Both ActionThunk lambdas in this block take pagesState and differ
                            // only in their second argument: 8 here and 9 for the banner.
                            onDismiss = ActionThunk(this.pagesState, 8)
                            innerPadding.i0(onDismiss)
                        }
                        MessageDialog(
                            title,
                            message,
                            onDismiss as () -> Unit,
                            innerPadding,
                            384,
                        )
                        innerPadding.p(false)
                    } else {
                        innerPadding.Y(906418603)
                        innerPadding.p(false)
                    }

                    if (state is ToastState) {
                        innerPadding.Y(906528901)
                        val selectedItem = this.selectedItem
                        if (selectedItem != null) {
                            innerPadding.Y(906559715)
                            val message = state.message
                            val count = (this.pagesState.value as ItemList).items.size
                            // Both f calls are evaluated because this is or, not ||. The block is
                            // rebuilt when selectedItem or state differs, or when the slot is
                            // empty.
                            val effectChanged = innerPadding.f(selectedItem) or innerPadding.f(state)
                            var toastEffect = innerPadding.M()
                            if (effectChanged || toastEffect === androidx.compose.runtime.Composer.Empty) {
                                // The block captures selectedItem, the toast state and pagesState;
                                // the count passed below is the list size at the time of this
                                // call.
                                val block = SuspendBlock(selectedItem, state, this.pagesState, null, 13)
                                innerPadding.i0(block)
                                toastEffect = block
                            }
                            z0.q_2.g(
                                message,
                                count,
                                toastEffect as Function2<Any?, Any?, Any?>,
                                innerPadding,
                            )
                            innerPadding.p(false)
                        } else {
                            innerPadding.Y(907211490)
                            val toastState = state as ToastState
                            innerPadding.W(
                                1414746273,
                                innerPadding.D(
                                    toastState.message,
                                    (this.pagesState.value as ItemList).items.size,
                                ),
                            )
                            val message = toastState.message
                            val bannerModifier = z.s_2.b.e(n1.c_2.u)
                            var onRetryClick = innerPadding.M()
                            if (onRetryClick === androidx.compose.runtime.Composer.Empty) {
                                onRetryClick = ActionThunk(this.pagesState, 9)
                                innerPadding.i0(onRetryClick)
                            }
                            MessageBanner(
                                bannerModifier,
                                message,
                                onRetryClick as () -> Unit,
                                0L,
                                innerPadding,
                                3120,
                            )
                            innerPadding.p(false)
                            // These two p(false) calls match the Y and the W opened in this
                            // branch.
                            innerPadding.p(false)
                        }
                        innerPadding.p(false)
                    } else {
                        innerPadding.Y(907949259)
                        innerPadding.p(false)
                    }
                    innerPadding.p(false)
                }
                innerPadding.p(false)
            } else {
                innerPadding.Y(1882224140)
                innerPadding.p(false)
            }

            // For example, pageType ApiEndpointResolver with screenRoute AiResponse calls
            // RetryPrompt. Any other pageType hides it, whatever screenRoute is.
            val shouldShowRealLabel = this.pageType == ApiEndpointResolver
            val shouldShowRetry = shouldShowRealLabel && this.screenRoute == AiResponse

            if (shouldShowRetry) {
                innerPadding.Y(1882325696)
                RetryPrompt(
                    this.onRetry,
                    innerPadding,
                    0,
                )
                innerPadding.p(false)
            } else {
                innerPadding.Y(1882398732)
                innerPadding.p(false)
            }

            // These screenRoute checks are separate ifs rather than an else chain, and each has
            // its own else.
            if (this.screenRoute is UiComponent) {
                innerPadding.Y(1882471892)
                StatusPlaceholder(
                    0,
                    innerPadding,
                )
                innerPadding.p(false)
            } else {
                innerPadding.Y(1882525708)
                innerPadding.p(false)
            }
            // WorkInfoState and ConfigEntry both lead to the same n2_2.a call with fixed
            // arguments.
            if ((this.screenRoute is WorkInfoState) || (this.screenRoute is ConfigEntry)) {
                innerPadding.Y(1882655505)
                n2_2.a(
                    null,
                    0L,
                    0f,
                    0L,
                    0,
                    0f,
                    innerPadding,
                    0,
                    63,
                )
                innerPadding.p(false)
            } else {
                innerPadding.Y(1882712204)
                innerPadding.p(false)
            }
            // p(true) is the closing call paired with b0 above, and all the optional content sits
            // between them.
            innerPadding.p(true)
        } else {
            // When P returns false, none of the content above is emitted and only S() is called.
            innerPadding.S()
        }
        // The function type returns Any, so Unit is returned explicitly.
        return Unit
    }
}
