package com.norbevia.app.domain.structure.request

import com.norbevia.app.domain.structure.model.TaskStatus

/**
 * New statuses of tasks: the signed-in client's own, or those of the coach's client userId.
 */
sealed class UpdateTaskRequest {
    abstract val items: List<Item>

    data class Client(override val items: List<Item>) : UpdateTaskRequest()
    data class Coach(override val items: List<Item>, val userId: String) : UpdateTaskRequest()

    data class Item(val answerId: String, val status: TaskStatus)
}
