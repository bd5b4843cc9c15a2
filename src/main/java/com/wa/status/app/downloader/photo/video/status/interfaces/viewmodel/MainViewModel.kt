package com.wa.status.app.downloader.photo.video.status.interfaces.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.status.tasks.sortImages
import app.status.tasks.sortVideos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.MediaItem2
import model.SavedItem
import model.VideoItem
import app.statuses.FormState
import app.statuses.StatusRepository

class MainViewModel(val formRepository: FormState, val repository: StatusRepository) :
    ViewModel() {
    val imagesLiveData: MutableLiveData<ArrayList<MediaItem2>> = MutableLiveData<ArrayList<MediaItem2>>()
    val videosLiveData: MutableLiveData<ArrayList<VideoItem>> = MutableLiveData<ArrayList<VideoItem>>()
    val savedLiveData: MutableLiveData<List<SavedItem>> = MutableLiveData<List<SavedItem>>()

    val job = Job()
    /**
     * Main dispatcher by default; child of job, so onCleared can cancel everything launched here.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)

    init {
        repository.loadSavedStatuses()
    }

    public override fun onCleared() {
        // Cancels only coroutines started through scope, from fetchStatusImages and
        // fetchStatusVideos; fetchSavedStatus runs in viewModelScope, which ViewModel cancels by
        // itself.
        job.cancel()
    }


    fun fetchStatusImages() {
        try {
            scope.launch {
                // sortImages() runs on the IO pool to keep the main thread free.
                withContext(Dispatchers.IO) {
                    sortImages()
                }
            }
        } catch (e: java.lang.Exception) {

        }

    }


    fun fetchStatusVideos() {
        try {
            scope.launch {
                withContext(Dispatchers.IO) {
                    sortVideos()
                }
            }
        } catch (e: java.lang.Exception) {

        }
    }

    /** Reloads the saved list, after a status has been saved (refresh, refreshVideos) or deleted (reset). */
    fun refresh() = fetchSavedStatus()

    fun reset() = fetchSavedStatus()

    fun refreshVideos() = fetchSavedStatus()

    /** Loads the images (the images page calls it loadMedia or loadData). */
    fun loadMedia() = fetchStatusImages()

    fun loadData() = fetchStatusImages()

    /** Loads the videos (the videos page calls it loadStatuses). */
    fun loadStatuses() = fetchStatusVideos()

    /** The images list, under the name the images page observes. */
    val mediaData: MutableLiveData<ArrayList<MediaItem2>> get() = imagesLiveData

    /** Set when a grid item opens the viewer. */
    var movedToNextActivity = false

    fun fetchSavedStatus() {
        // The IO dispatcher keeps loadSavedStatuses off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            async {
                savedLiveData.postValue(repository.loadSavedStatuses())
            }.await()
        }
    }


}
