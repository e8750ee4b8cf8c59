/*
 * Declares Koin modules that wire the app's view models, repositories and local storage. The
 * database module builds one Room AppDatabase from the Android Application and exposes each DAO as
 * its own singleton taken from that one database. Repository bindings come from the
 * repositoriesModuleDeclaration extension, and six of them carry string qualifiers. Koin builds
 * each single on first request and then reuses it, so nothing here is built until something
 * resolves it.
 */
package com.syrimex.thehomedepot

import android.app.Application
import androidx.room.Room
import com.syrimex.thehomedepot.model.AppDatabase
import com.syrimex.thehomedepot.model.database.AuthSettingsDao
import com.syrimex.thehomedepot.model.database.BobtailCheckInDao
import com.syrimex.thehomedepot.model.database.BobtailCheckOutDao
import com.syrimex.thehomedepot.model.database.OtherCheckInDao
import com.syrimex.thehomedepot.model.database.OtherCheckOutDao
import com.syrimex.thehomedepot.model.database.TokenNameDao
import com.syrimex.thehomedepot.model.database.TokenReplacementDao
import com.syrimex.thehomedepot.model.database.TrailerCheckInDao
import com.syrimex.thehomedepot.model.database.TrailerCheckOutDao
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Its bindings come from viewModelsModuleDeclaration, an extension that runs in this module's
 * scope.
 */
val koinViewModelsModule: Module = module { viewModelsModuleDeclaration() }
// The same bindings as koinRepositoriesModule (KoinAppModule.kt), which the Application loads,
// made from the *RepositoryDefinition objects.
val koinRepositoryDefinitionsModule: Module = module { repositoriesModuleDeclaration() }
val koinDatabaseModule: Module =
    module {
        // These provide* helpers are local to the module lambda, so only the definitions below can
        // call them.
        fun provideDb(application: Application): AppDatabase =
            Room.databaseBuilder(application, AppDatabase::class.java, "app_database").build()

        fun provideTokenReplacementDao(database: AppDatabase): TokenReplacementDao = database.tokenReplacementDao()

        fun provideAuthSettingsDao(database: AppDatabase): AuthSettingsDao = database.authSettingsDao()

        fun provideTokenNameDao(database: AppDatabase): TokenNameDao = database.tokenNameDao()

        fun provideTrailerCheckInDao(database: AppDatabase): TrailerCheckInDao = database.trailerCheckInDao()

        fun provideTrailerCheckOutDao(database: AppDatabase): TrailerCheckOutDao = database.trailerCheckOutDao()

        fun provideBobtailCheckInDao(database: AppDatabase): BobtailCheckInDao = database.bobtailCheckInDao()

        fun provideBobtailCheckOutDao(database: AppDatabase): BobtailCheckOutDao = database.bobtailCheckOutDao()

        fun provideOtherCheckInDao(database: AppDatabase): OtherCheckInDao = database.otherCheckInDao()

        fun provideOtherCheckOutDao(database: AppDatabase): OtherCheckOutDao = database.otherCheckOutDao()

        // androidApplication() only works if Koin was started with an Android context. Because
        // this is a single, every DAO shares one database instance backed by the "app_database"
        // file.
        single {
            provideDb(androidApplication())
        }

        // get() resolves AppDatabase by type from the single above, so resolving any DAO first
        // creates the database if it has not been built yet.
        single {
            provideTokenReplacementDao(get())
        }

        single {
            provideAuthSettingsDao(get())
        }

        single {
            provideTokenNameDao(get())
        }

        single {
            provideTrailerCheckInDao(get())
        }

        single {
            provideTrailerCheckOutDao(get())
        }

        single {
            provideBobtailCheckInDao(get())
        }

        single {
            provideBobtailCheckOutDao(get())
        }

        single {
            provideOtherCheckInDao(get())
        }

        single {
            provideOtherCheckOutDao(get())
        }
    }

/**
 * As an extension on Module, it lets any module install this same set of repository bindings, as
 * koinRepositoryDefinitionsModule does.
 */
fun Module.repositoriesModuleDeclaration() {
    // These five have no qualifier, so consumers look them up by type alone.
    single(definition = authSettingsRepositoryDefinition)
    single(definition = loginRepositoryDefinition)
    single(definition = storeProcedureRepositoryDefinition)
    single(definition = tokenReplacementRepositoryDefinition)
    single(definition = TokenNameRepositoryDefinition)
    // Each of these six must be requested with the same string, for example
    // get(named("TrailerCheckInRepository")). An unqualified get() does not match them.
    single(named("TrailerCheckInRepository"), definition = TrailerCheckInRepositoryDefinition)
    single(named("TrailerCheckOutRepository"), definition = TrailerCheckOutRepositoryDefinition)
    single(named("BobtailCheckInRepository"), definition = BobtailCheckInRepositoryDefinition)
    single(named("BobtailCheckOutRepository"), definition = BobtailCheckOutRepositoryDefinition)
    single(named("OtherCheckInRepository"), definition = otherCheckInRepositoryDefinition)
    single(named("OtherCheckOutRepository"), definition = otherCheckOutRepositoryDefinition)
}
