/*
 * Turns a Retrofit form submission result into a FormResult on the shared FormState flow, taking
 * the success and failure text from the context's strings.
 */
package app.statuses

import timber.log.Timber
import app.ui.FormResult
import com.wa.status.app.downloader.photo.video.status.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FormSubmitCallback(private val formState: FormState) : Callback<Void> {

    override fun onFailure(call: Call<Void>, t: Throwable) {
        // A throwable with a null message shows as the text "null".
        formState.formResult.value = FormResult.Message(t.message.toString())
    }

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        // Only exactly 200 counts as success, so a 201 or 204 still shows the failure message.
        if (response.code() == 200) {
            formState.formResult.value = FormResult.Success(
                formState.mContext.getString(R.string.success_form_msg)
            )
        } else {
            Timber.d("api failed message: ${response.errorBody()}")
            formState.formResult.value = FormResult.Message(
                formState.mContext.getString(R.string.failed_form_msg)
            )
        }
    }
}
