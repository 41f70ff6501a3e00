package address

import app.config3.Data
import app.config3.NetworkState
import app.config3.NetworkStatus
import app.config3.ProgressBarState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import shop.model.Address

/** The shop template's view model, as its updaters are meant to be handed a request's states (no screen opens it). */
class AddressViewModelTest {
    @Before
    fun main() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun reset() = Dispatchers.resetMain()

    @Test
    fun aRequestsDataAndNetworkStateReachTheState() {
        val viewModel = AddressViewModel()
        val address = Address(id = 1, city = "Oslo")
        // The data is copied in by the updater; the network state goes through dispatchAction to handleAction.
        viewModel.launchCollector(
            flowOf(Data(listOf(address), true), NetworkStatus(NetworkState.WIFI)),
            AddressStateUpdater(viewModel, 0), AddressStateUpdater(viewModel, 1), AddressStateUpdater(viewModel, 2),
        )
        assertEquals(AddressState(listOf(address), ProgressBarState.Hidden, NetworkState.WIFI), viewModel.uiState.value)
    }
}
