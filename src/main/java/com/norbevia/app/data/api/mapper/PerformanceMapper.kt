/*
 * Turns a performance DTO into the workout's history entry by parsing its date and passing the
 * three measures through unchanged.
 */
package com.norbevia.app.data.api.mapper

import com.norbevia.app.data.api.dto.model.PerformanceHistoryDTO
import com.norbevia.app.domain.architecture.misc.Mapper
import com.norbevia.app.domain.structure.model.TaskList
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The date comes as "yyyy-MM-dd", read in the device's zone.
 */
class PerformanceMapper : Mapper<PerformanceHistoryDTO, TaskList.Item.Workout.PerformanceHistory> {
    /**
     * A new formatter is made on each call; a date that cannot be parsed throws ParseException.
     */
    override fun PerformanceHistoryDTO.map() = TaskList.Item.Workout.PerformanceHistory(
        date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date)!!,
        weight = weight,
        reps = reps,
        sets = sets
    )
}
