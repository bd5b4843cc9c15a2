/*
 * Observes the stored user list for the messaging app chosen in preferences and pushes each update
 * into a list adapter. setListData first opens the shared preferences if needed. It then reads the
 * chosen app, maps it to a package name and observes the repository's LiveData for that package,
 * detaching the previous subscription first. Each emission replaces users and the adapter's items,
 * sets the adapter's status mode from the theme key, refreshes the adapter and calls back with
 * true. getUsers and recoveryList both return the same users list object.
 */
package com.wa.status.app.downloader.photo.video.status.view.recovery.view_model

import media.list.UserAdapter
import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.wa.status.app.downloader.photo.video.status.data.database.entities.User
import app.statuses.AdHolder
import app.dialog.Prefs
import app.dialog.StatusUtils
import app.dialog.getThemeKey

class MainViewModel(val repository: AdHolder) : ViewModel() {

    /**
     * Refilled on each emission; getUsers and recoveryList return this same object, so their
     * callers see later refills.
     */
    var users = arrayListOf<User>()
    var pendingUsers = arrayListOf<User>()

    /** The recovery banner, kept across the page's views. */
    val bannerHolder = BannerHolder()

    class BannerHolder {
        var adView: com.google.android.gms.ads.AdView? = null
    }

    /** The senders shown now, which the banner waits for. */
    @JvmName("usersList")
    fun getUsers(): List<User> = users

    val recoveryList: List<User> get() = users

    /** The senders' list observed last, let go of before the next app's list is observed. */
    private var observedUsers: LiveData<List<User>>? = null

    fun setListData(
        context: Context,
        userAdapter: UserAdapter,
        owner: LifecycleOwner,
        chatCallback: (Boolean) -> Unit,
    ) {
        // Prefs are created once from the application context and reused by later calls.
        if (Prefs.statusPrefs == null) {
            Prefs.statusPrefs =
                context.applicationContext.getSharedPreferences(
                    "STATUS_DATA",
                    Context.MODE_PRIVATE
                )
        }
        // With no stored value, the default depends on installation: "WhatsApp" if com.whatsapp is
        // installed, otherwise "WsBusiness".
        val selects = Prefs.statusPrefs!!.getString(
            "selects",
            if (StatusUtils.isPackageInstalled(context, "com.whatsapp"))
                "WhatsApp"
            else
                "WsBusiness"
        )
        selects?.let { select ->
            val appPackageName = if (select == "WhatsApp") {
                "com.whatsapp"
            } else {
                "com.whatsapp.w4b"
            }

            Log.d("CheckUsersList", "function of setListData App Package Name: $appPackageName")

            val messages = repository.getUsersByApp(appPackageName)
            // Dropping the old subscription keeps repeated calls from stacking observers that
            // would each clear and refill the same lists.
            observedUsers?.removeObservers(owner)
            observedUsers = messages

            messages.observe(owner,
                Observer { observerList ->
                    Log.d("CheckUsersList","setListData 0 usersList: ${pendingUsers.size}, observerList: ${observerList.size}")
                    // Clearing and adding copies the emitted elements into users instead of
                    // keeping the emitted list.
                    users.clear()
                    Log.d("CheckUsersList","setListData 1 usersList: ${users.size}, observerList: ${observerList.size}")
                    users.addAll(observerList)
                    Log.d("CheckUsersList","setListData 2 usersList: ${users.size}, observerList: ${observerList.size}")
                    val THEME = getThemeKey(context)
                    val LIST = users
                    userAdapter.items.clear()
                    userAdapter.items.addAll(LIST)
                    // Pick the adapter's display mode from the selected theme key
                    try {
                        // Theme "1" gives false and "10" gives true. Theme "2" follows dark mode,
                        // so a dark system gives true. Any other key leaves the mode unchanged,
                        // and a failure here is swallowed so the refresh still runs.
                        when (THEME) {
                            "1" -> {
                                userAdapter.setStatusMode(context, false)
                            }
                            "2" -> {
                                if (StatusUtils.isDarkMode(context)) {
                                    userAdapter.setStatusMode(context, true)
                                } else {
                                    userAdapter.setStatusMode(context, false)
                                }
                            }
                            "10" -> {
                                userAdapter.setStatusMode(context, true)
                            }
                        }
                    } catch (_: Exception) {
                    }
                    Log.d("CheckUsersList","setListData 4 usersList: ${LIST.size}, adapterList: ${userAdapter.items.size}")
                    userAdapter.notifyDataSetChanged()
                    // Called with true on every emission, including an empty list.
                    chatCallback.invoke(true)
                }
            )
        }
    }

}
