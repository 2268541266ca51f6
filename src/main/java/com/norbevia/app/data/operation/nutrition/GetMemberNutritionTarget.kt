/*
 * Fetches one user's nutrition target by the request's clientId, with Gson filling NutritionTarget
 * straight from the JSON. The request runs on subscribe, and an error status surfaces as
 * HttpException.
 */
package com.norbevia.app.data.operation.nutrition

import com.norbevia.app.data.api.http.HttpClient
import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.structure.model.NutritionTarget
import com.norbevia.app.domain.structure.request.GetMemberNutritionTargetRequest
import io.reactivex.Observable

class GetMemberNutritionTarget(
    private val client: HttpClient
) : Operation<GetMemberNutritionTargetRequest, NutritionTarget> {
    override operator fun invoke(input: GetMemberNutritionTargetRequest): Observable<NutritionTarget> =
        client.get("/api/users/${input.clientId}/nutrition/target")
            .asObject(NutritionTarget::class)
}
