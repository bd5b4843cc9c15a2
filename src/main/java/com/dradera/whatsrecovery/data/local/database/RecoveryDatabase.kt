package com.dradera.whatsrecovery.data.local.database

import androidx.room.RoomDatabase
import app.database.dao.UserMessageDao

/**
 * Abstract, so a concrete subclass must supply the UserMessageDao returned by recoveryDao.
 */
abstract class RecoveryDatabase  : RoomDatabase() {
    abstract fun recoveryDao(): UserMessageDao
}
