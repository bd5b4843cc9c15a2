/*
 * Sends a feedback form in which each true flag becomes its fixed label and each false one becomes
 * null, with details sent as text. The call is enqueued with a FormSubmitCallback over the form
 * repository.
 */
package app.status.tasks

import com.wa.status.app.downloader.photo.video.status.interfaces.viewmodel.MainViewModel
import logging.AppLogger
import app.statuses.FormSubmitCallback

fun MainViewModel.submitForm(
    frequentAds: Boolean,
    tooManyPermissions: Boolean,
    statusNotFound: Boolean,
    details: Any
) {
    val formState = formRepository
    // Only the three flags are logged, not details.
    AppLogger.log("gettingResponse " + frequentAds + ", "
            + tooManyPermissions + ", " + statusNotFound)
    formState
        .googleFormApiService
        .submit(
            if (frequentAds) "Frequent ads" else {null},
            if (tooManyPermissions) "Too many permissions" else {null},
            if (statusNotFound) "Status not found" else {null},
            details.toString())
        .enqueue(FormSubmitCallback(formState))
}
