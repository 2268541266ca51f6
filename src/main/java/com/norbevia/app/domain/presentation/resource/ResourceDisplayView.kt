package com.norbevia.app.domain.presentation.resource

import java.util.Date

interface ResourceDisplayView {
    /** The lesson to show, for the user userId, on the day it was given. */
    data class Request(val userId: String, val resourceId: String, val created: Date)
}
