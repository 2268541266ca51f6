// Stand-in for Koin 1.x (see ParameterList.kt).
package org.koin.core.instance

import org.koin.core.parameter.ParameterDefinition
import org.koin.dsl.module.Definition
import org.koin.dsl.module.Module
import kotlin.reflect.KClass

class InstanceRequest(
    @Suppress("UNUSED_PARAMETER") name: String,
    val clazz: KClass<*>,
    @Suppress("UNUSED_PARAMETER") scope: Any?,
    val parameters: ParameterDefinition
)

/** Holds the definitions of the started modules; a single is made once, a factory each time. */
class InstanceRegistry(modules: List<Module>) {
    private val definitions = modules.flatMap { it.definitions }
    private val singles = HashMap<Definition<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T> resolve(request: InstanceRequest): T {
        val definition = definitions.lastOrNull { it.type == request.clazz } ?: throw IllegalStateException("No definition for ${request.clazz.java.name}")
        if (!definition.single) return definition.create(request.parameters()) as T
        return synchronized(singles) {
            singles.getOrPut(definition) { definition.create(request.parameters())!! } as T
        }
    }
}
