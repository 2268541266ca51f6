/*
 * Registers GetTaskList, UpdateTask and GetPermissions as singletons and builds a new
 * ClientActionsPresenter from them on each request. TaskListModule also takes GetTaskList and
 * UpdateTask from here.
 */
package com.norbevia.app.presentation.injection.module

import com.norbevia.app.data.operation.task.GetTaskList
import com.norbevia.app.data.operation.task.UpdateTask
import com.norbevia.app.data.operation.user.GetPermissions
import com.norbevia.app.domain.presentation.client.ClientActionsPresenter
import org.koin.dsl.module.module

/**
 * The presenter and operations of the coach's client-actions screen.
 */
val clientActionsModule = module {
    single { GetTaskList(get()) }
    single { UpdateTask(get()) }
    single { GetPermissions(get()) }
    factory { ClientActionsPresenter(get<GetTaskList>(), get<UpdateTask>(), get<GetPermissions>()) }
}
