package com.dradera.whatsrecovery.data.local.database

import app.database.dao.UserDao
import w1.o_2

/**
 * Abstract, so a concrete subclass must supply the UserDao returned by recoveryDao.
 */
abstract class RecoveryDatabase  : o_2() {
    abstract fun recoveryDao(): UserDao
}
