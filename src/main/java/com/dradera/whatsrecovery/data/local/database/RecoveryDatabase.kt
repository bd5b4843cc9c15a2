/*
 * Room database base class whose single accessor, recoveryDao, hands out a UserDao.
 */
package com.dradera.whatsrecovery.data.local.database

import androidx.room.RoomDatabase
import app.database.dao.UserDao

abstract class RecoveryDatabase  : RoomDatabase() {
    abstract fun recoveryDao(): UserDao
}
