package com.norbevia.app.data.api.dto.model

data class ProgressListDTO(val items: List<ItemDTO>) {
    data class ItemDTO(val title: String, val history: List<HistoryDayDTO>)

    /**
     * day is "yyyy-MM-dd"; status is null while the day is unanswered.
     */
    data class HistoryDayDTO(val day: String, val status: String?)
}
