// Stand-in for Koin 1.x (org.koin:koin-core and koin-android), which no registry here serves:
// only the members that the app calls.
package org.koin.core.parameter

/** The parameters handed to a definition. */
class ParameterList(vararg val values: Any?) {
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(index: Int): T = values[index] as T
}

typealias ParameterDefinition = () -> ParameterList

fun emptyParameterDefinition(): ParameterDefinition = { ParameterList() }
