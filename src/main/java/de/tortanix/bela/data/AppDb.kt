package de.tortanix.bela.data

import androidx.room.Database
import androidx.room.RoomDatabase
import de.tortanix.news.data.db.dao.NewsDao
import de.tortanix.news.data.db.entity.NewsEntity
import de.tortanix.news.data.db.entity.StoreHasNewsEntity

@Database(
    entities = [
        NewsEntity::class,
        StoreHasNewsEntity::class,
    ],
    version = 1,
    exportSchema = false,
)
abstract class AppDb : RoomDatabase() {
    abstract fun newsDao(): NewsDao
}
