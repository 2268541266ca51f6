// Stand-in for Koin 1.x's koin-android (see ParameterList.kt).
package org.koin.android.ext.android

import android.content.ComponentCallbacks
import org.koin.core.KoinContext
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.module.Module
import org.koin.standalone.StandAloneContext

fun ComponentCallbacks.startKoin(modules: List<Module>): KoinContext = StandAloneContext.startKoin(modules)

fun ComponentCallbacks.getKoin(): KoinContext = StandAloneContext.koinContext

/**
 * Unlike Koin 1.x's get, this stub accepts no name or parameters.
 */
inline fun <reified T : Any> ComponentCallbacks.get(): T =
    getKoin().instanceRegistry.resolve(InstanceRequest("", T::class, null, emptyParameterDefinition()))

inline fun <reified T : Any> ComponentCallbacks.inject(): Lazy<T> = lazy { get<T>() }
