package de.tortanix.bela.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import de.tortanix.bela.bcc.data.db.dao.CardDao
import de.tortanix.bela.bcc.data.db.entity.CardEntity
import de.tortanix.data.db.util.TypeConverter

@Database(
    entities = [
        CardEntity::class,
    ],
    version = 1,
    exportSchema = false,
)
@TypeConverters(TypeConverter::class)
abstract class AppDb : RoomDatabase() {
    abstract fun cardDao(): CardDao
}
