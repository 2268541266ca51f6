/*
 * Fetches a user's nutrition summaries between two dates. startDate and endDate go into the query
 * string exactly as their string form prints, with no encoding, and Gson fills NutritionInfo
 * directly.
 */
package com.norbevia.app.data.operation.nutrition

import com.norbevia.app.data.api.http.HttpClient
import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.structure.model.NutritionInfo
import com.norbevia.app.domain.structure.request.GetNutritionSummariesRequest
import io.reactivex.Observable

class GetNutritionSummary(
    private val client: HttpClient
) : Operation<GetNutritionSummariesRequest, NutritionInfo> {
    override operator fun invoke(input: GetNutritionSummariesRequest): Observable<NutritionInfo> =
        client.get("/api/users/${input.clientId}/nutrition/summaries?start_date=${input.startDate}&end_date=${input.endDate}")
            .asObject(NutritionInfo::class)
}
