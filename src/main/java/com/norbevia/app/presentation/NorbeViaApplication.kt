/*
 * Starts the app. On creation it keeps itself as the process-wide instance and starts Koin with
 * the seven modules that the screens inject from. It then connects the socket presenter with the
 * stored auth token and socket URL. Settings is created lazily on first use, and isClient reads
 * the stored flag again on each call.
 */
package com.norbevia.app.presentation

import android.app.Application
import com.norbevia.app.domain.presentation.socket.SocketPresenter
import com.norbevia.app.presentation.injection.module.clientActionsModule
import com.norbevia.app.presentation.injection.module.communityModule
import com.norbevia.app.presentation.injection.module.dataModule
import com.norbevia.app.presentation.injection.module.messageModule
import com.norbevia.app.presentation.injection.module.nutritionModule
import com.norbevia.app.presentation.injection.module.progressModule
import com.norbevia.app.presentation.injection.module.taskListModule
import org.koin.android.ext.android.startKoin

open class NorbeViaApplication : Application() {
    val settings: Settings by lazy { Settings(this) }

    val isClient: Boolean get() = settings.isClient

    override fun onCreate() {
        super.onCreate()
        // getInstance reads this lateinit field, so any call made before onCreate throws.
        instance = this
        startKoin(
            listOf(
                dataModule, clientActionsModule, taskListModule, messageModule,
                progressModule, nutritionModule, communityModule
            )
        )
        SocketPresenter.onConnected(settings.authToken, settings.socketUrl)
    }

    companion object {
        private lateinit var instance: NorbeViaApplication

        @JvmStatic
        fun getInstance(): NorbeViaApplication = instance
    }
}
