package com.norbevia.app.data.api.dto.model

import com.google.gson.annotations.SerializedName
import com.norbevia.app.domain.structure.model.TaskStatus

/** One item of a day: kind is TASK, LESSON or WORKOUT; day is yyyy-MM-dd; status null when none. */
data class TaskDTO(
    val kind: String,
    @SerializedName("answer_id") val answerId: String?,
    @SerializedName("lesson_id") val lessonId: String?,
    @SerializedName("workout_id") val workoutId: String?,
    val title: String,
    val day: String,
    val status: TaskStatus?,
    @SerializedName("icon_url") val iconUrl: String?
)
