// Stand-in for Koin 1.x (see ParameterList.kt).
package org.koin.dsl.module

import org.koin.core.instance.InstanceRequest
import org.koin.core.instance.InstanceRegistry
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.standalone.StandAloneContext
import kotlin.reflect.KClass

class Definition<T>(val type: KClass<*>, val single: Boolean, val create: (ParameterList) -> T)

class Module(val definitions: List<Definition<*>>)

class ModuleDefinition {
    val definitions = mutableListOf<Definition<*>>()

    /**
     * Unlike Koin 1.x's single and factory, these take no name or options.
     */
    inline fun <reified T : Any> single(noinline definition: (ParameterList) -> T) {
        definitions += Definition(T::class, true, definition)
    }

    inline fun <reified T : Any> factory(noinline definition: (ParameterList) -> T) {
        definitions += Definition(T::class, false, definition)
    }

    inline fun <reified T : Any> get(): T =
        StandAloneContext.koinContext.instanceRegistry.resolve(InstanceRequest("", T::class, null, emptyParameterDefinition()))
}

fun module(body: ModuleDefinition.() -> Unit): Module = Module(ModuleDefinition().apply(body).definitions)
