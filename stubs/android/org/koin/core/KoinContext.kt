// Stand-in for Koin 1.x (see ParameterList.kt).
package org.koin.core

import org.koin.core.instance.InstanceRegistry

class KoinContext(val instanceRegistry: InstanceRegistry)
