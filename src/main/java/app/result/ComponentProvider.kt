/*
 * Builds one of a fixed set of values, chosen by factoryId, each time invoke is called. Ids 0 to
 * 24 construct or compute a value on each call, and ids 25 to 28 return existing instance
 * properties. Any other id returns DpadCodeDefinitionsCompanion.instance. The result is typed Any,
 * so callers must cast it to the type their id yields.
 */
package app.result

import androidx.lifecycle.t0
import app.bootstrap.CoroutineBuilders
import app.bootstrap.DispatcherHolder
import common.models.AppLaunchConfigSerializer
import common.models.BannerSerializer
import common.models.LaunchAppItemSerializer
import app.config2.AppConfigurator
import app.config3.AiResponse
import app.config3.DebugLogger
import app.config3.DpadCodeDefinitionsCompanion
import app.config3.ScrollController
import app.config3.StatusCodes
import app.config3.ViewScopeProvider
import app.database.schema.DatabaseSchemaCallback
import app.database.schema.TwoSlotHolder
import app.db2.Database
import app.device.DeviceRecord
import app.dispatch4.SwitchFunction
import app.factory.InitializerRegistry
import app.firebase.installations.AbstractServer03
import app.firebase.installations.InstallationsCollector
import app.firebase.installations.InstallationsLogger
import app.firebase.installations.InstallationsTask
import app.lambda.SavedStateViewModel
import app.servers.AbstractServer01
import app.state.ViewStateHolder
import kotlin.random.Random

class ComponentProvider(private val factoryId: Int) : () -> Any {

    override fun invoke(): Any {
        return when (factoryId) {

            // nextInt gives 0 to 2147418111, so adding 65536 yields 65536 to 2147483647, which
            // stays inside Int without overflow.
            0 -> Random.nextInt(2147418112) + 65536
            1 -> InstallationsCollector(InstallationsLogger, LaunchAppItemSerializer, 1)
            2 -> InstallationsTask(BannerSerializer, 0)
            3 -> InstallationsCollector(InstallationsLogger, AppLaunchConfigSerializer, 1)
            4 -> InstallationsTask(InstallationsLogger, 0)
            5 -> InstallationsTask(InstallationsLogger, 0)
            6 -> InstallationsTask(InstallationsLogger, 0)
            7 -> InstallationsTask(InstallationsLogger, 0)
            8 -> InstallationsTask(AbstractServer01, 0)
            // Ids 9, 10, 15 and 17 build identical collectors, as do several InstallationsTask
            // ids. Each call still returns a new object.
            9 -> InstallationsCollector(InstallationsLogger, InstallationsLogger, 1)
            10 -> InstallationsCollector(InstallationsLogger, InstallationsLogger, 1)
            11 -> InstallationsTask(AbstractServer03, 0)
            12 -> InstallationsTask(InstallationsLogger, 0)
            13 -> InstallationsTask(InstallationsLogger, 0)
            14 -> InstallationsTask(InstallationsLogger, 0)
            15 -> InstallationsCollector(InstallationsLogger, InstallationsLogger, 1)
            16 -> InstallationsTask(InstallationsLogger, 0)
            17 -> InstallationsCollector(InstallationsLogger, InstallationsLogger, 1)
            18 -> io.ktor.network.tls.platform.a()
            19 -> t0()
            20 -> {
                val registry = InitializerRegistry(4)
                val initializer = SwitchFunction(5)
                // The registry gets its single SavedStateViewModel initializer before build is
                // called.
                registry.add(SavedStateViewModel::class, initializer)
                registry.build()
            }
            // The scope's context combines the background dispatcher with the one from
            // CoroutineBuilders.context().
            21 -> CoroutineBuilders.scope(DispatcherHolder.background.plus(CoroutineBuilders.context()))
            22 -> ViewStateHolder(ViewScopeProvider.instance)
            // Each call yields a new record filled with the same fixed version, build and device
            // values.
            23 -> DeviceRecord().apply {
                versionName = "4.2.1"
                buildNumber = "2101"
                model = "Smart TV AI Edition 2024"
                osVersion = "Android TV 11 (API Level 30)"
                versionLabel = "4.2.1 (Build 2101)"
            }
            24 -> {
                val context = AppConfigurator.application
                // The !! throws NullPointerException when AppConfigurator.application is still
                // null, so id 24 needs it set before invoke.
                val databases = Database(DatabaseSchemaCallback, context!!, "vasi.db")
                TwoSlotHolder(databases)
            }
            25 -> ScrollController.instance
            26 -> AiResponse.instance

            27 -> StatusCodes.instance
            28 -> DebugLogger.instance
            else -> DpadCodeDefinitionsCompanion.instance
        }
    }


}
