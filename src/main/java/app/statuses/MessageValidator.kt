package app.statuses

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.database.dao.UserDao
import app.recovery.isRecoverableText
import com.wa.status.app.downloader.photo.video.status.data.database.entities.MessageData

class MessageValidator(private val messageRepository: UserDao
) {
    val messageValid: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The recoverability result is only logged. The row is inserted whatever that check returns.
     */
    suspend fun checkValidity(data: MessageData){
        Log.d("checkMessageValidity", "message: ${data.message}, addMessage: ${data.message.isRecoverableText()}")
        messageRepository.insertMessage(data)
    }
}
