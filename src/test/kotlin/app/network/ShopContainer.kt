package app.network

import app.network.api.HttpConfig
import app.state2.KoinHost
import java.lang.reflect.Proxy
import org.koin.core.module.Module
import org.koin.dsl.koinApplication
import org.robolectric.RuntimeEnvironment

/** The start's container, as app/di2 builds it, with what [answers] registers in place of its own. */
fun shopContainer(answers: Module) = koinApplication {
    KoinHost(this).attach(RuntimeEnvironment.getApplication())
    modules(answers)
}.koin

/** The shop API, answering each call (its method's name and arguments) with what [answer] gives. */
fun shopApi(answer: (String, Array<Any?>) -> Any?) =
    Proxy.newProxyInstance(HttpConfig::class.java.classLoader, arrayOf(HttpConfig::class.java)) { _, method, args ->
        answer(method.name, args)
    } as HttpConfig
