/*
 * Builds a new TaskListPresenter on each injection, so each TaskListFragment gets its own. The
 * operations are shared singletons registered elsewhere.
 */
package com.norbevia.app.presentation.injection.module

import com.norbevia.app.data.operation.task.FetchAndPersistStreaksImage
import com.norbevia.app.data.operation.task.GetStreaks
import com.norbevia.app.data.operation.task.GetTaskList
import com.norbevia.app.data.operation.task.UpdateTask
import com.norbevia.app.data.operation.user.GetConfiguration
import com.norbevia.app.domain.presentation.task.TaskListPresenter
import org.koin.dsl.module.module

/**
 * The presenter of the client's task list and main screen (operations: clientActionsModule, dataModule).
 */
val taskListModule = module {
    factory {
        TaskListPresenter(get<GetTaskList>(), get<UpdateTask>(), get<GetStreaks>(), get<FetchAndPersistStreaksImage>(), get<GetConfiguration>())
    }
}
