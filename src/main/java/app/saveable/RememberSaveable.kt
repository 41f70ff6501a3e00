package app.saveable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.remember
import app.saver.SaverState

/** The default [SaverState] used when no explicit [Saver] is provided. */
    val defaultSaverState: SaverState<Any, Any?> =
        SaverState(
            { it },
            { it },
        )

    fun Any?.unsaveableMessage(): String {
        return "$this cannot be saved using the current SaveableStateRegistry. " +
            "The default implementation only supports types which can be stored inside " +
            "the Bundle. Please consider implementing a custom Saver for this class and " +
            "pass it to rememberSaveable()."
    }

    /**
     * Type conversion function that returns [SaverState] based on the explicitly provided
     * functions [save] and [restore].
     *
     * @param save Function that defines how the value should be converted to a saveable value.
     * @param restore Function that defines how the value should be restored based on the saved
     *   value.
     */
    fun <T : Any> createSaverState(
        save: SaverScope.(T) -> Any?,
        restore: (Any?) -> T?,
    ): SaverState<T, Any?> {
        return SaverState({ value -> save(value) }, restore)
    }

    @Composable
    fun rememberSaveableState(): DeviceState {
        // With no inputs, the value is never replaced because of an input change.
        val inputs = arrayOf<Any>()
        val init = { DeviceState() }
        val saver = DeviceState.saver
        return rememberSaveable(
            *inputs,
            saver = saver,
            init = init,
        ).apply {
            registry = LocalRegistry.current
        }
    }

    /**
     * Overloaded version of [rememberSaveable] for cases where only the values are saveable and not
     * complex objects.
     */
    @Composable
    fun rememberSaveable(
        vararg inputs: Any?,
        init: () -> Any,
    ): Any {
        // Copying the inputs means later writes to the caller's vararg array cannot change the
        // stored inputs.
        return rememberSaveableImpl(
            inputs = inputs.copyOf(),
            saver = defaultSaverState,
            init = init,
        )
    }

    /** Overloaded version of [rememberSaveable] where the value can be complex and not simply saveable. */
    @Composable
    fun <T : Any> rememberSaveable(
        vararg inputs: Any?,
        saver: Saver<T, *>,
        init: () -> T,
    ): T {
        @Suppress("UNCHECKED_CAST")
        val t =
            rememberSaveableImpl(
                inputs = inputs.copyOf(),
                saver = saver as Saver<Any, *>,
                init = init,
            )
        @Suppress("UNCHECKED_CAST")
        return t as T
    }

    /**
     * Function that handles the actual logic for rememberSaveable.
     *
     * @param inputs Vararg inputs, changes to which will result in a new Saveable being created
     *   instead of the one stored in the registry being restored.
     * @param saver Saver for converting value to and from a saveable value.
     * @param init Function to create the value initially.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun rememberSaveableImpl(
        inputs: Array<out Any?>,
        saver: Saver<Any, *>,
        init: () -> Any,
    ): Any {
        val compositeKey = currentCompositeKeyHashCode
        // The composite key hash is written in base 36 to form the registry key; for example, 36
        // becomes "10".
        val key = compositeKey.toString(36)
        val wrapperSaver = saver as Saver<Any, Any>
        val registry = LocalRegistry.current

        val holder =
            remember {
                // The registry is read only on first composition. A null registry, no saved entry,
                // or a restore that returns null all fall through to init.
                val saved = registry?.consumeRestored(key)
                val value = (if (saved != null) {
                    wrapperSaver.restore(saved)
                } else null) ?: init()
                ResolutionContext(saver = wrapperSaver, registry = registry, key = key, value = value, inputs = inputs)
            }

        // The stored value is only reused while the inputs are unchanged.
        val value = (if (holder.inputs.contentEquals(inputs)) {
            holder.value
        } else {
            // When inputs change, a fresh init() value is used, and the side effect stores it with
            // the new inputs.
            null
        }) ?: init()

        // The holder is updated only after the composition is applied, so a discarded composition
        // leaves it unchanged.
        SideEffect {
            holder.saver = wrapperSaver
            holder.registry = registry
            holder.key = key
            holder.value = value
            holder.inputs = inputs
        }
        return value
    }
