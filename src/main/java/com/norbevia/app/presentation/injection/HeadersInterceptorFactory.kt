package com.norbevia.app.presentation.injection

import android.os.Build
import com.norbevia.app.data.api.interceptor.HeadersInterceptor
import com.norbevia.app.presentation.NorbeViaApplication
import org.koin.core.parameter.ParameterList

/**
 * Kotlin function object usable as a Koin definition; each call builds a new interceptor.
 */
internal object HeadersInterceptorFactory : (ParameterList) -> HeadersInterceptor {
    /**
     * The Koin parameters are ignored.
     */
    override fun invoke(params: ParameterList): HeadersInterceptor {
        // The application instance must be available before this runs.
        val app = NorbeViaApplication.getInstance()
        // App name, version name, version code and a further version string are fixed values.
        return HeadersInterceptor(
            app.isClient,
            "Coach App",
            "2.1.12",
            "2011200",
            "1.1.0",
            Build.VERSION.RELEASE
        )
    }
}
