/*
 * Holds the context and form API with a state flow of the form outcome, which starts as the
 * waiting message until a submit callback replaces it.
 */
package app.statuses

import android.content.Context
import app.api.GoogleFormApiService
import app.ui.FormResult
import com.wa.status.app.downloader.photo.video.status.R
import kotlinx.coroutines.flow.MutableStateFlow

class FormState(val mContext: Context, val googleFormApiService: GoogleFormApiService) {
    val formResult: MutableStateFlow<FormResult> =
        MutableStateFlow(FormResult.Message(mContext.getString(R.string.waiting_form_msg)))
}
