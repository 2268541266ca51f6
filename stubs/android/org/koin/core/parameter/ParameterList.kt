// Stand-in for Koin 1.x (org.koin:koin-core and koin-android), which no registry here serves:
// only the members that the app calls.
package org.koin.core.parameter

/** The parameters handed to a definition. */
class ParameterList

typealias ParameterDefinition = () -> ParameterList

fun emptyParameterDefinition(): ParameterDefinition = { ParameterList() }
