/*
 * Maps an integer key to a value that is built anew on each call. The values are lookups for two
 * string keys, fixed flags and messages, a network client, objects built from serializers and
 * serial names, and one handler with side effects. Callers hold a ConfigSupplier as a plain
 * function value and invoke it when they need the value. The class keeps no state besides the key,
 * so repeated calls rebuild objects. Case 15 links two keys by handing a supplier for case 14 to
 * the logger.
 */
package app.resources

import app.config2.AppConfigurator
import app.config2.AppLogTag
import app.log.Logger2
import app.network5.KtorNetworkClient
import app.version.ModuleVersionSerializer
import app.version.NewVersionInfoSerializer
import app.firebase.installations.h0_2
import app.firebase.installations.n0_2
import app.firebase.installations.t0
import app.firebase.installations.u1_2
import il.k_2
import il.l_2
import il.m_2
import il.t_2
import il.z_2
import io.ktor.client.HttpClient
import w0.g4_2
import w0.k0_2
import w0.l1_2
import w0.m0_2
import w0.o2_2
import w0.x2_2
import w0.y2_2

// Supplies one of several lazily created values, selected by [value].
internal class ConfigSupplier(private val value: Int) : () -> Any? {

    override fun invoke(): Any? {
        // Keys outside 0 to 28, including negatives, fall to the else branch and return a fixed
        // message string rather than failing.
        return when (value) {
            // Five entries, each holding a set of short codes, a generated strings file path and
            // two Long numbers. The last entry has an empty code set and points at the plain
            // values folder, while the other four point at qualified folders.
            0 -> z_2(
                "string:last_update_time",
                setOf(
                    t_2(
                        setOf(k_2("ar")),
                        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr",
                        7414L,
                        48L
                    ),
                    t_2(
                        setOf(k_2("es")),
                        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr",
                        6102L,
                        56L
                    ),
                    t_2(
                        setOf(k_2("hi")),
                        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr",
                        10466L,
                        68L
                    ),
                    t_2(
                        setOf<l_2>(k_2("zh"), m_2("CN")),
                        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                        5491L,
                        44L
                    ),
                    t_2(
                        emptySet<l_2>(),
                        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr",
                        5479L,
                        44L
                    )
                )
            )

            // Same five-entry layout as case 0 under a different key, with its own Long pair for
            // each file.
            1 -> z_2(
                "string:my_orders",
                setOf(
                    t_2(
                        setOf(k_2("ar")),
                        "composeResources/viyo.shared.generated.resources/values-ar/strings.commonMain.cvr",
                        7870L,
                        33L
                    ),
                    t_2(
                        setOf(k_2("es")),
                        "composeResources/viyo.shared.generated.resources/values-es/strings.commonMain.cvr",
                        6482L,
                        33L
                    ),
                    t_2(
                        setOf(k_2("hi")),
                        "composeResources/viyo.shared.generated.resources/values-hi/strings.commonMain.cvr",
                        11086L,
                        57L
                    ),
                    t_2(
                        setOf<l_2>(k_2("zh"), m_2("CN")),
                        "composeResources/viyo.shared.generated.resources/values-zh-rCN/strings.commonMain.cvr",
                        5831L,
                        33L
                    ),
                    t_2(
                        emptySet<l_2>(),
                        "composeResources/viyo.shared.generated.resources/values/strings.commonMain.cvr",
                        5811L,
                        29L
                    )
                )
            )

            // Cases 2, 18 and 19 return true and case 21 returns false; these are constants and
            // depend on nothing.
            2 -> true

            // Builds a new HttpClient and wrapper on every invoke, so two calls never return the
            // same client.
            3 -> KtorNetworkClient(HttpClient())

            4 -> "AudioRecord initialized successfully with VOICE_RECOGNITION source"

            5 -> h0_2(u1_2, u1_2, 1)

            6 -> fj.d_2(ModuleVersionSerializer, 0)

            7 -> fj.d_2(NewVersionInfoSerializer, 0)

            8 -> fj.d_2(u1_2, 0)

            // The class array and the serializer array have matching lengths: two here, and three
            // in case 10, which adds pi.i paired with vi.i.a at the same index.
            9 -> bj.h_2(
                "kotlinx.datetime.DateTimeUnit.DateBased",
                pi.c_2::class,
                arrayOf(pi.e::class, pi.g_2::class),
                arrayOf<kotlinx.serialization.KSerializer<*>>(vi.c_2.a, vi.h_2.a)
            )

            10 -> bj.h_2(
                "kotlinx.datetime.DateTimeUnit",
                pi.j_2::class,
                arrayOf(pi.e::class, pi.g_2::class, pi.i::class),
                arrayOf<kotlinx.serialization.KSerializer<*>>(vi.c_2.a, vi.h_2.a, vi.i.a)
            )

            // Cases 11 to 13 repeat one pattern. A builder named after the serial name gets a
            // single element (days, months or nanoseconds), and the count passed to dj.h_2 is read
            // back from builder.c after that call.
            11 -> {
                val typeParameters = emptyArray<dj.g_2>()
                if ("kotlinx.datetime.DayBased".isBlank()) {
                    throw IllegalArgumentException("Blank serial names are prohibited")
                }
                val builder = dj.a_2("kotlinx.datetime.DayBased")
                builder.a("days", n0_2.b, false)
                dj.h_2("kotlinx.datetime.DayBased", dj.m_2.f, builder.c.size, typeParameters.toList(), builder)
            }

            12 -> {
                val typeParameters = emptyArray<dj.g_2>()
                if ("kotlinx.datetime.MonthBased".isBlank()) {
                    throw IllegalArgumentException("Blank serial names are prohibited")
                }
                val builder = dj.a_2("kotlinx.datetime.MonthBased")
                builder.a("months", n0_2.b, false)
                dj.h_2("kotlinx.datetime.MonthBased", dj.m_2.f, builder.c.size, typeParameters.toList(), builder)
            }

            13 -> {
                val typeParameters = emptyArray<dj.g_2>()
                if ("kotlinx.datetime.TimeBased".isBlank()) {
                    throw IllegalArgumentException("Blank serial names are prohibited")
                }
                val builder = dj.a_2("kotlinx.datetime.TimeBased")
                // Unlike days and months, which use n0_2.b, the nanoseconds element uses t0.b.
                builder.a("nanoseconds", t0.b, false)
                dj.h_2("kotlinx.datetime.TimeBased", dj.m_2.f, builder.c.size, typeParameters.toList(), builder)
            }

            14 -> "onDiscover: clicked"

            15 -> {
                // Passes a supplier for case 14 instead of the message text, so the string is only
                // produced if the logger invokes it.
                Logger2.log(AppLogTag, ConfigSupplier(14))
                AppConfigurator.getInstance().setDiscoverClicked(true)
                // Returns Unit so this branch yields a value like the others; setting the flag
                // above is its actual effect.
                Unit
            }

            16 -> k0_2.a

            17 -> w0.d0_2.f(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1)

            18 -> true

            19 -> true

            20 -> k3.f_2(48)

            21 -> false

            22 -> l1_2.a

            23 -> m0_2.a

            24 -> o2_2()

            25 -> y2_2(x2_2.a, x2_2.b, x2_2.c, x2_2.d, x2_2.f)

            26 -> k3.f_2(0)

            27 -> y0.f0_2.a

            28 -> g4_2(null, null, null, null, null, null, null, null, null, null, null, 32767)

            else -> "getApiEndpointsData cdn config is empty"
        }
    }
}
