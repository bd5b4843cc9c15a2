package app.statuses

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.database.dao.UserDao
import app.recovery.isRecoverableText
import com.wa.status.app.downloader.photo.video.status.data.database.entities.MessageData
import com.wa.status.app.downloader.photo.video.status.data.database.entities.User

class MessageValidator(private val messageRepository: UserDao
) {
    val messageValid: MutableLiveData<Boolean> = MutableLiveData()

    /** The messages store, as the messages page reads it. */
    val messageDao: UserDao get() = messageRepository

    /**
     * Stores a recoverable message, and adds its sender's row or gives it this last message. The
     * app's own notices and placeholders are left out.
     */
    suspend fun checkValidity(data: MessageData){
        Log.d("checkMessageValidity", "message: ${data.message}, addMessage: ${data.message.isRecoverableText()}")
        if (!data.message.isRecoverableText()) return
        messageRepository.insertMessage(data)
        if (messageRepository.userExists(data.userName, data.appPackageName)) {
            messageRepository.updateUser(data.userName, data.appPackageName, "", data.message, data.timestamp)
        } else {
            messageRepository.insertUser(User(userName = data.userName, profileImage = "", appPackageName = data.appPackageName, lastMessage = data.message, lastMessageTime = data.timestamp))
        }
    }
}
