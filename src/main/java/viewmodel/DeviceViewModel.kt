package viewmodel

/** The devices screen's view model, under the name that app/di2 gives it. */
typealias DeviceViewModel = vm.DeviceViewModel
