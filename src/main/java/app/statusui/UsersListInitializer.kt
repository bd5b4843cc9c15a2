/*
 * Creates a UserAdapter for the given Users and stores it in users.usersAdapter. It then attaches
 * that adapter, with a new LinearLayoutManager, to users.binding.itemsList, so each call replaces
 * the previous adapter and layout manager.
 */
package app.statusui

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import com.wa.status.app.downloader.photo.video.status.view.recovery.fragments.Users
import media.list.UserAdapter

class UsersListInitializer(private val users: Users) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        users.usersAdapter= UserAdapter(users)
        users.binding.itemsList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = users.usersAdapter

            (layoutManager as LinearLayoutManager).apply {
                g1(1)

                w = true
            }

        }
    }
}
