/*
 * Builds one Room database and exposes each of its DAOs to Koin. Each provide function is a plain
 * factory, and each matching definition lambda wraps it so that Koin can call it inside a Scope,
 * where get() resolves the AppDatabase argument. KoinDatabaseModule registers every definition as
 * a single on the Module it receives, so the database is built once and every DAO is taken from
 * that same instance. The DAO definitions depend on the AppDatabase definition, so both must be
 * registered in the same Koin container.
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
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Room creates or opens a database file with this name in the application's database directory.
 * The builder only configures the database; the connection is opened on first use, not here.
 */
internal fun provideDb(application: Application): AppDatabase =
    Room.databaseBuilder(application, AppDatabase::class.java, "THD_v13")
        .build()

/**
 * Each DAO provider only delegates to the accessor on the given AppDatabase. Because the database
 * is held as a single, all DAOs come from one database instance.
 */
internal fun provideTokenReplacementDao(database: AppDatabase): TokenReplacementDao =
    database.tokenReplacementDao()

internal fun provideAuthSettingsDao(database: AppDatabase): AuthSettingsDao =
    database.authSettingsDao()

internal fun provideTokenNameDao(database: AppDatabase): TokenNameDao =
    database.tokenNameDao()

internal fun provideTrailerCheckInDao(database: AppDatabase): TrailerCheckInDao =
    database.trailerCheckInDao()

internal fun provideTrailerCheckOutDao(database: AppDatabase): TrailerCheckOutDao =
    database.trailerCheckOutDao()

internal fun provideBobtailCheckInDao(database: AppDatabase): BobtailCheckInDao =
    database.bobtailCheckInDao()

internal fun provideBobtailCheckOutDao(database: AppDatabase): BobtailCheckOutDao =
    database.bobtailCheckOutDao()

internal fun provideOtherCheckInDao(database: AppDatabase): OtherCheckInDao =
    database.otherCheckInDao()

internal fun provideOtherCheckOutDao(database: AppDatabase): OtherCheckOutDao =
    database.otherCheckOutDao()

/**
 * androidApplication() reads the Application given to Koin at startup, so resolving this
 * definition fails if Koin was started without an Android context.
 */
internal val appDatabaseDefinition: Scope.(ParametersHolder) -> AppDatabase = {
    provideDb(androidApplication())
}
/**
 * get() infers AppDatabase from the parameter type of provideTokenReplacementDao. The other DAO
 * definitions below follow the same pattern.
 */
internal val tokenReplacementDaoDefinition: Scope.(ParametersHolder) -> TokenReplacementDao = {
    provideTokenReplacementDao(get())
}
internal val authSettingsDaoDefinition: Scope.(ParametersHolder) -> AuthSettingsDao = {
    provideAuthSettingsDao(get())
}
internal val tokenNameDaoDefinition: Scope.(ParametersHolder) -> TokenNameDao = {
    provideTokenNameDao(get())
}
internal val trailerCheckInDaoDefinition: Scope.(ParametersHolder) -> TrailerCheckInDao = {
    provideTrailerCheckInDao(get())
}
internal val trailerCheckOutDaoDefinition: Scope.(ParametersHolder) -> TrailerCheckOutDao = {
    provideTrailerCheckOutDao(get())
}
internal val bobtailCheckInDaoDefinition: Scope.(ParametersHolder) -> BobtailCheckInDao = {
    provideBobtailCheckInDao(get())
}
internal val bobtailCheckOutDaoDefinition: Scope.(ParametersHolder) -> BobtailCheckOutDao = {
    provideBobtailCheckOutDao(get())
}
internal val otherCheckInDaoDefinition: Scope.(ParametersHolder) -> OtherCheckInDao = {
    provideOtherCheckInDao(get())
}
internal val otherCheckOutDaoDefinition: Scope.(ParametersHolder) -> OtherCheckOutDao = {
    provideOtherCheckOutDao(get())
}
/**
 * Implementing (Module) -> Unit lets the object be called as a function on any Module to add all
 * database definitions to it.
 */
internal object KoinDatabaseModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Each single keeps one instance per Koin container, so repeated injections return the
        // same AppDatabase and never build a second Room database.
        module.single(definition = appDatabaseDefinition)
        module.single(definition = tokenReplacementDaoDefinition)
        module.single(definition = authSettingsDaoDefinition)
        module.single(definition = tokenNameDaoDefinition)
        module.single(definition = trailerCheckInDaoDefinition)
        module.single(definition = trailerCheckOutDaoDefinition)
        module.single(definition = bobtailCheckInDaoDefinition)
        module.single(definition = bobtailCheckOutDaoDefinition)
        module.single(definition = otherCheckInDaoDefinition)
        module.single(definition = otherCheckOutDaoDefinition)
    }
}
