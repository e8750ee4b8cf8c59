/*
 * Declares the Room database for local storage: nine entity tables at schema version 5, each
 * reached through an abstract DAO getter that Room implements in its generated subclass. The
 * companion object holds a volatile INSTANCE slot for one shared database, plus Migration objects
 * that create tables when an existing file is upgraded from version 2 to 3 and from 4 to 5.
 * AppDatabaseCallback runs on every open and checks INSTANCE before launching on the IO
 * dispatcher.
 */
package com.syrimex.thehomedepot.model

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.syrimex.thehomedepot.model.database.AuthSettings
import com.syrimex.thehomedepot.model.database.AuthSettingsDao
import com.syrimex.thehomedepot.model.database.BobtailCheckIn
import com.syrimex.thehomedepot.model.database.BobtailCheckInDao
import com.syrimex.thehomedepot.model.database.BobtailCheckOut
import com.syrimex.thehomedepot.model.database.BobtailCheckOutDao
import com.syrimex.thehomedepot.model.database.OtherCheckIn
import com.syrimex.thehomedepot.model.database.OtherCheckInDao
import com.syrimex.thehomedepot.model.database.OtherCheckOut
import com.syrimex.thehomedepot.model.database.OtherCheckOutDao
import com.syrimex.thehomedepot.model.database.TokenName
import com.syrimex.thehomedepot.model.database.TokenNameDao
import com.syrimex.thehomedepot.model.database.TokenReplacement
import com.syrimex.thehomedepot.model.database.TokenReplacementDao
import com.syrimex.thehomedepot.model.database.TrailerCheckIn
import com.syrimex.thehomedepot.model.database.TrailerCheckInDao
import com.syrimex.thehomedepot.model.database.TrailerCheckOut
import com.syrimex.thehomedepot.model.database.TrailerCheckOutDao

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Room compares version with the number stored in an existing file and needs a migration chain up
 * to 5, so any change to these entities must raise it; exportSchema = false skips writing the
 * schema JSON.
 */
@Database(
    entities = [TokenName::class, TokenReplacement::class, AuthSettings::class, OtherCheckIn::class,
        OtherCheckOut::class, BobtailCheckIn::class, BobtailCheckOut::class, TrailerCheckIn::class,
        TrailerCheckOut::class],
    version = 5,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun tokenNameDao(): TokenNameDao

    abstract fun tokenReplacementDao(): TokenReplacementDao

    abstract fun authSettingsDao(): AuthSettingsDao

    abstract fun otherCheckInDao(): OtherCheckInDao

    abstract fun otherCheckOutDao(): OtherCheckOutDao

    abstract fun bobtailCheckInDao(): BobtailCheckInDao

    abstract fun bobtailCheckOutDao(): BobtailCheckOutDao

    abstract fun trailerCheckInDao(): TrailerCheckInDao

    abstract fun trailerCheckOutDao(): TrailerCheckOutDao

    companion object {
        // Shared database instance, visible across threads.
        @Volatile
        var INSTANCE: AppDatabase? = null
        private val TAG = "AppDatabase"

        /**
         * Room runs this when opening a version 2 file; the created table must match the
         * BobtailCheckIn entity's columns, or Room's post-migration check throws.
         */
        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE `BobtailCheckIn` (`id` INTEGER NOT NULL AUTOINCREMENT, `transport` TEXT NOT NULL, `license` TEXT NOT NULL, `state` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `tractor` TEXT NOT NULL, `pickUpTrailerNumber` TEXT NOT NULL, `userName` TEXT NOT NULL, `handheldName` TEXT NOT NULL, `encryptLicense` TEXT NOT NULL, PRIMARY KEY(`id`))")
            }
        }

        /**
         * Adds the TokenName table for files at version 4; like the 2 to 3 step, its columns must
         * line up with the TokenName entity.
         */
        val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE `TokenName` (`id` INTEGER NOT NULL AUTOINCREMENT, `tokenName` TEXT NOT NULL, `tokenNameLocal` TEXT NOT NULL, PRIMARY KEY(`id`))")
            }
        }
    }

    class AppDatabaseCallback(
        private val scope: CoroutineScope
    ) : RoomDatabase.Callback() {
        override fun onOpen(db: SupportSQLiteDatabase) {
            super.onOpen(db)
            // INSTANCE is read at open time, so the launch happens only while the shared slot is
            // still unset.
            if (INSTANCE == null) {
                scope.launch(Dispatchers.IO) {
                    // No initial data is seeded.
                }
            }
        }
    }
}
