// Stand-in for Koin 1.x (see ParameterList.kt).
package org.koin.standalone

import org.koin.core.KoinContext
import org.koin.core.instance.InstanceRegistry
import org.koin.dsl.module.Module

object StandAloneContext {
    lateinit var koinContext: KoinContext

    fun startKoin(list: List<Module>): KoinContext = KoinContext(InstanceRegistry(list)).also { koinContext = it }
}
