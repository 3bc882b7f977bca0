package de.tortanix.bela.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import de.tortanix.data.db.util.TypeConverter
import de.tortanix.user.data.db.dao.UserDao
import de.tortanix.user.data.db.dao.UserSettingsDao
import de.tortanix.user.data.db.entity.UserEntity
import de.tortanix.user.data.db.entity.UserSettingsEntity

@Database(
    entities = [
        UserEntity::class,
        UserSettingsEntity::class,
    ],
    version = 1,
    exportSchema = false,
)
@TypeConverters(TypeConverter::class)
abstract class AppDb : RoomDatabase() {
    abstract fun userDao(): UserDao
    abstract fun userSettingsDao(): UserSettingsDao
}
