/*
 * Asks for one client's nutrition target, with the client named by a numeric id.
 */
package com.norbevia.app.domain.structure.request

data class GetMemberNutritionTargetRequest(val clientId: Int)
