/*
 * Keeps a BackupWatcher on every subfolder of the voice notes folder, picked by SDK level. At
 * construction watchDirectory starts a watcher for each existing entry and snapshots the listing
 * in cachedFiles. The parent folder's observer then reacts to debounced changes through
 * handleChange, which compares a fresh listing with the snapshot and starts watchers only for new
 * entries. The parent observer itself is built but not started here.
 */
package app.backup

import android.content.Context
import android.os.Build
import android.os.FileObserver
import android.os.SystemClock
import android.util.Log
import app.statuses.MessageValidator
import app.storage.StoragePaths
import java.io.File

class WatcherManager(private val context: Context, private val messageRepo: MessageValidator) {
    private var primaryDir = File(StoragePaths.VoiceNotesFolder.file.path)
    private var androidDir = File(StoragePaths.AndroidVoiceNotesFolder.file.path)
    /**
     * Minimum gap in ms between handled events; e.g. one handled at 10000 drops an event at 11000,
     * and one at 12600 passes.
     */
    private var debounceMillis: Int = 2500
    /**
     * Starts at 0, so the first event passes once uptime exceeds 2500 ms.
     */
    private var lastEventTime: Long = 0

    // Watchers created for each subdirectory
    private var watchers = ArrayList<BackupWatcher>()
    /**
     * Null if the first listing failed, after which handleChange never adds watchers.
     */
    private var cachedFiles: Array<File>? = null // Cached file list
    /**
     * Runs after watchers and cachedFiles are initialised, since watchDirectory fills them during
     * this initialiser.
     */
    var observer: FileObserver = run {
        if (Build.VERSION.SDK_INT > 29) {
            watchDirectory(primaryDir)
            object : FileObserver(primaryDir) {
                override fun onEvent(event: Int, s: String?) {
                    // 1073741840: CLOSE_NOWRITE reported for a directory. A new subfolder's CREATE
                    // carries the directory flag, which the mask drops.
                    if (event == MODIFY || (event and ALL_EVENTS) == CREATE || event == 1073741840) {
                        val currentTime = SystemClock.elapsedRealtime()
                        if ((currentTime - lastEventTime) > debounceMillis) {
                            // Stamped only for handled events, so dropped ones do not extend the
                            // quiet period.
                            lastEventTime = SystemClock.elapsedRealtime()
                            handleChange(s, primaryDir)
                        }
                    }
                }
            }
        } else {
            if (!androidDir.exists()) {
                Log.d("myFileObserver", "android 10 or below, directory does not exist inside Android directory")
                // On older versions a missing Android-scoped folder is replaced by the same folder
                // primaryDir uses.
                androidDir = File(StoragePaths.VoiceNotesFolder.file.path)
            }
            watchDirectory(androidDir)
            object : FileObserver(androidDir.path) {
                override fun onEvent(event: Int, s: String?) {
                    // 1073741825: ACCESS reported for a directory
                    if (event == MODIFY || event == MOVED_TO || event == CREATE || event == 1073741825) {
                        val currentTime = SystemClock.elapsedRealtime()
                        if ((currentTime - lastEventTime) > debounceMillis) {
                            lastEventTime = SystemClock.elapsedRealtime()
                            handleChange(s, androidDir)
                        }
                    }
                }
            }
        }
    }

    private fun watchDirectory(directory: File) {
        try {
            val files = directory.listFiles()
            cachedFiles = files
            // Each entry gets its own started BackupWatcher; a null listing throws here and is
            // caught below, leaving no watchers.
            files!!.forEach {
                Log.d("mySrcFile2", "searchFileAndCopy: $it")
                val watcher = BackupWatcher(context, it, messageRepo)
                watcher.observer?.startWatching()
                // The list keeps a reference to each watcher and its FileObserver, which stops
                // delivering events once garbage-collected.
                watchers.add(watcher)
                Log.d("mySrcFile2", "after observer")
            }
        } catch (e: java.lang.Exception) {
            Log.d("mySrcFile", "exception: ${e.message}")
        }
    }

    private fun handleChange(path: String?, file: File) {
        if (!file.exists() || !file.isDirectory || path == null) return

        val files = file.listFiles()
        // Entries are matched by File equality against the snapshot; e.g. cached [a, b] and
        // listing [a, b, c] start a watcher only for c. Removed entries keep their watchers.
        cachedFiles?.let { cached ->
            files!!.forEach { file ->
                if (!cached.contains(file)) {
                    val watcher = BackupWatcher(context, file, messageRepo)
                    watcher.observer?.startWatching()
                    watchers.add(watcher)
                }
            }
            // The snapshot is replaced so the next change only considers entries added after this
            // one.
            cachedFiles = files
        }
    }
}
