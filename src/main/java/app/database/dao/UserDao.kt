package app.database.dao

import androidx.lifecycle.LiveData
import com.wa.status.app.downloader.photo.video.status.data.database.entities.MessageData
import com.wa.status.app.downloader.photo.video.status.data.database.entities.User

/**
 * Data access for the senders and messages kept from the messaging apps' notifications; Room's
 * generated implementation is UserMessageDao.
 */
interface UserDao {
    fun getMessages(userName: String, appPackageName: String): LiveData<List<MessageData>>

    fun getUsers(appPackageName: String): LiveData<List<User>>

    suspend fun updateUser(userName: String, appPackageName: String, profileImage: String, lastMessage: String, lastMessageTime: Long)

    suspend fun insertMessage(messageData: MessageData): Long

    suspend fun insertUser(user: User): Long

    fun userExists(userName: String, appPackageName: String): Boolean
}
