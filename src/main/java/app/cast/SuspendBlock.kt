/*
 * Runs one of four suspendable jobs picked by caseIndex, on an argument of the type that job
 * expects. One job resets a view model's list state and then collects a flow into it, and another
 * removes keys from SharedPreferences and deletes the file when it is left empty. A third returns
 * whatever its wrapper produces, and the last handles a device discovery message and marks the
 * device.
 */
package app.cast

import app.network2.n1_2
import app.textclassifier.o0_2
import java.io.IOException

/**
 * Each caseIndex casts argument to a different type, so a mismatched pair throws a
 * ClassCastException. Only case 2 returns a value; every other path returns Unit.
 */
class SuspendBlock(val argument: Any?, val caseIndex: Int) {
    suspend fun run(): Any?{
        when (caseIndex) {
            0 -> {
                val vm = argument as CastViewModel
                // If the view model is not ready, the method returns before the state is touched
                // or anything is collected.
                if (!vm.isReady()) return Unit
                val state = vm.uiState
                // retry until the state swap succeeds
                while (true) {
                    val value = state.value
                    // The loop reads state.value again on each pass and stops only when g returns
                    // true for that value and a copy holding an empty list.
                    if (state.g(value, value.copy(emptyList()))) break
                }

                val receiver = ae.f_2()
                val flow = uh.f_2.K(ae.o_2.b, receiver) as hi.i
                // collect suspends the caller until the flow finishes.
                flow.collect(
                    ad.p_2(1, vm)
                )
            }

            1 -> {
                val worker = argument as k4.b_2
                val editor =
                    worker.e.value.edit()
                val keysToDelete = worker.f

                // A null key set clears every entry, while a non-null but empty set removes
                // nothing.
                if (keysToDelete == null) {
                    editor.clear()
                } else {
                    for (item in keysToDelete) {
                        editor.remove(item)
                    }
                }

                // commit writes synchronously and reports whether the write succeeded. A false
                // result throws, so the file is neither deleted nor the key set cleared after a
                // failed write.
                if (!editor.commit()) {
                    throw IOException("Unable to delete migrated keys from SharedPreferences.")
                }

                // The file is deleted only when no entries remain and both the context and the
                // file name are set.
                if (worker.e.value.all
                        .isEmpty() == true) {
                    val context = worker.c
                    if (context != null) {
                        val prefsName = worker.d
                        if (prefsName != null) {
                            context.deleteSharedPreferences(prefsName)
                        }
                    }
                }

                // Clearing the set after a successful commit means a second run with the same
                // worker removes nothing further.
                keysToDelete?.clear()
            }

            2 -> {
                val wrapper = argument as i4.v_2
                return wrapper.invoke()
            }

            else -> {
                // Any caseIndex other than 0, 1 or 2, for example 3 or -1, ends up here.
                val omvManagedDevice = argument as o0_2
                omvManagedDevice.s()

                val discoveryAsMessageReceived = o0_2.a(omvManagedDevice)
                if (discoveryAsMessageReceived != null) {
                    val udnOfDiscoveryAsMessageReceived = discoveryAsMessageReceived.n as String
                    val deviceDescriptionOfDiscoveryAsMessageReceived =
                        (discoveryAsMessageReceived.o as y2.m0_2).a
                    // A task is launched only when i is not null, the message's n string is not
                    // empty, and y2.m0_2.c returns false for the description.
                    omvManagedDevice.i?.let { connectionState ->
                        if (!udnOfDiscoveryAsMessageReceived.isEmpty() &&
                            !y2.m0_2.c(deviceDescriptionOfDiscoveryAsMessageReceived)) {
                            val task = n1_2(
                                deviceDescriptionOfDiscoveryAsMessageReceived,
                                udnOfDiscoveryAsMessageReceived,
                                null,
                                connectionState
                            )
                            ei.f0_2.M(connectionState.a, ae.t_2(connectionState, task, null))
                        }
                    }
                }
                // A is set to true whether or not a task was launched.
                omvManagedDevice.A = true
            }
        }
        return Unit
    }
}
