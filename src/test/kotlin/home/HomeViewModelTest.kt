package home

import android.os.Looper
import app.markdown.AddressDTO
import app.markdown.BannerDTO
import app.markdown.HomeDTO
import app.model3.Envelope
import app.network.shopApi
import app.network.shopContainer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shop.model.Address
import shop.model.Banner
import shop.model.FlashSale
import shop.model.Home

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    @Test
    fun theContainersHomeViewModelShowsTheHomePageThatItsRequestAnswers() {
        val page = HomeDTO(address = AddressDTO(id = 3, city = "Oslo"), banners = listOf(BannerDTO("b.png", 9)))
        val api = shopApi { method, _ ->
            check(method == "getHome") { method }
            Envelope(page, true)
        }
        val koin = shopContainer(module { single { api } })

        // app/di2 builds the view model bound to the home request; the answer arrives off the main thread.
        val viewModel = koin.get<HomeViewModel>()
        repeat(200) {
            if ((viewModel.uiState.value as HomeState).home == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        }
        val home = Home(Address(id = 3, city = "Oslo"), listOf(Banner("b.png", 9)), emptyList(), FlashSale(), emptyList(), emptyList())
        assertEquals(home, (viewModel.uiState.value as HomeState).home)
    }
}
