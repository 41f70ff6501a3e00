/*
 * Turns an integer [kind] into a value computed anew on every invoke, so one instance can serve
 * wherever a no-argument function returning Any? is expected. Nothing is cached, so kind 4 repeats
 * its disk queries on each call. Kinds 16 and 17 nest another ServiceFactory, of kind 20 or 21,
 * inside the value they build.
 */
package app.settings.model2

import android.os.StatFs
import kotlinx.serialization.PolymorphicSerializer

// Shared provider; [kind] selects which value is produced
class ServiceFactory(val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Any kind outside 0 to 28, negatives included, falls to the else branch and yields null.
        return when (kind) {
            0 -> PolymorphicSerializer(xe.n_2::class)
            1 -> PolymorphicSerializer(Function0::class)
            2 -> fj.d_2(SettingItemJsonSerializer, 0)
            3 -> fj.d_2(SettingSectionJsonSerializer, 0)
            4 -> {
                val fileSystem = pk.l_2.n
                val directory = pk.l_2.o.e("coil3_disk_cache")
                // Stays 10485760 if any step in the try throws. Example: 2,621,440 blocks of 4096
                // bytes give 10,737,418,240 bytes, 2% of which truncates to 214,748,364, which is
                // then passed on together with the bounds 10485760 and 262144000.
                var size = 10485760L
                try {
                    val file = directory.toFile()
                    // Creates the directory so StatFs has an existing path to query; mkdir returns
                    // false without throwing when the directory is already there.
                    file.mkdir()
                    val stats = StatFs(file.absolutePath)
                    val blockCount = stats.blockCountLong
                    // Derived from 2% of the volume's total size
                    size = a8.a_2.q((0.02 * (stats.blockSizeLong * blockCount)).toLong(), 10485760L, 262144000L)
                } catch (e: Exception) {
                }
                l7.f_2(size, fileSystem, directory)
            }
            5 -> je.w_2.n
            6 -> "Error getting network interface IP"
            7 -> {
                // The member is read and its value discarded; this branch yields null.
                m1.f_2.a
                null
            }
            8 -> {
                m1.h_2.a
                null
            }
            9 -> fj.d_2(m8.f0_2.d, 0)
            10 -> fj.d_2(m8.d_2.a, 0)
            11 -> fj.d_2(m8.a_2.a, 0)
            12 -> "AggregationTracker initialized"
            13 -> "AggregationTracker startPeriodicUpload"
            14 -> throw IllegalStateException("should not be used in favor of LocalKoinScopeContext")
            15 -> throw IllegalStateException("should not be used in favor of getKoin()")
            16 -> {
                // Each call rechecks pl.a_2.b and throws IllegalStateException while it is null;
                // the cast to yl.a_2 throws ClassCastException if koin.p has another type.
                val koin = pl.a_2.b ?: throw IllegalStateException("KoinApplication has not been started")
                ml.a_2((koin.p as yl.a_2).d, ServiceFactory(20))
            }
            17 -> {
                val koin = pl.a_2.b ?: throw IllegalStateException("KoinApplication has not been started")
                ml.a_2(koin, ServiceFactory(21))
            }
            18 -> pl.a_2.b ?: throw IllegalStateException("KoinApplication has not been started")
            19 -> {
                val koin = pl.a_2.b ?: throw IllegalStateException("KoinApplication has not been started")
                (koin.p as yl.a_2).d
            }
            20 -> {
                val koin = pl.a_2.b ?: throw IllegalStateException("KoinApplication has not been started")
                (koin.p as yl.a_2).d
            }
            21 -> pl.a_2.b ?: throw IllegalStateException("KoinApplication has not been started")
            22 -> fj.d_2(fj.t0.a, 0)
            23 -> fj.h0_2(fj.u1_2.a, fj.d_2(fj.t0.a, 0), 1)
            24 -> {
                nd.a_2.a
                "System language changed"
            }
            25 -> "Context not initialized, cannot register receiver"
            26 -> "Language change receiver registered"
            27 -> "Language change receiver unregistered"
            28 -> "Context not initialized, cannot apply language"
            else -> {
                o0.f_2.a
                null
            }
        }
    }
}
