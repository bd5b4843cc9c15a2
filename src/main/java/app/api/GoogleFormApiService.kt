package app.api

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The feedback form service. The form's id and its field names are not in the app's sources: the
 * path and field names here are plain stand-ins written for this build, not the maker's values.
 * An absent (null) reason is left out of the post.
 */
interface GoogleFormApiService {
    @FormUrlEncoded
    @POST("feedback/formResponse")
    fun submit(
        @Field("reason1") reason1: String?,
        @Field("reason2") reason2: String?,
        @Field("reason3") reason3: String?,
        @Field("details") details: String
    ): Call<Void>
}
