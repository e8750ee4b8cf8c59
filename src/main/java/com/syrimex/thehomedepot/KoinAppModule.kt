package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.database.AuthSettingsDao
import com.syrimex.thehomedepot.model.database.BobtailCheckIn
import com.syrimex.thehomedepot.model.database.BobtailCheckInDao
import com.syrimex.thehomedepot.model.database.BobtailCheckOut
import com.syrimex.thehomedepot.model.database.BobtailCheckOutDao
import com.syrimex.thehomedepot.model.database.OtherCheckIn
import com.syrimex.thehomedepot.model.database.OtherCheckInDao
import com.syrimex.thehomedepot.model.database.OtherCheckOut
import com.syrimex.thehomedepot.model.database.OtherCheckOutDao
import com.syrimex.thehomedepot.model.database.TokenNameDao
import com.syrimex.thehomedepot.model.database.TokenReplacementDao
import com.syrimex.thehomedepot.model.database.TrailerCheckIn
import com.syrimex.thehomedepot.model.database.TrailerCheckInDao
import com.syrimex.thehomedepot.model.database.TrailerCheckOut
import com.syrimex.thehomedepot.model.database.TrailerCheckOutDao
import com.syrimex.thehomedepot.model.repositories.AuthSettingsRepository
import com.syrimex.thehomedepot.model.repositories.BobtailCheckInRepository
import com.syrimex.thehomedepot.model.repositories.BobtailCheckOutRepository
import com.syrimex.thehomedepot.model.repositories.LoginRepository
import com.syrimex.thehomedepot.model.repositories.OtherCheckInRepository
import com.syrimex.thehomedepot.model.repositories.OtherCheckOutRepository
import com.syrimex.thehomedepot.model.repositories.StoreProcedureRepository
import com.syrimex.thehomedepot.model.repositories.TokenNameRepository
import com.syrimex.thehomedepot.model.repositories.TokenReplacementRepository
import com.syrimex.thehomedepot.model.repositories.TrailerCheckInRepository
import com.syrimex.thehomedepot.model.repositories.TrailerCheckOutRepository
import com.syrimex.thehomedepot.model.repositories.interfaces.IAuthSettingsRepository
import com.syrimex.thehomedepot.model.repositories.interfaces.ICheckInOrOutRepository
import com.syrimex.thehomedepot.model.repositories.interfaces.ILoginRepository
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.model.repositories.interfaces.ITokenNameRepository
import com.syrimex.thehomedepot.model.repositories.interfaces.ITokenReplacementRepository

import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * This holds all the Koin utilities that helps with the simplification of
 * generating instances that implements:
 * [IAuthSettingsRepository], [ILoginRepository], [IStoreProcedureRepository],
 * [ITokenReplacementRepository], [ITokenNameRepository], [ICheckInOrOutRepository]
 */
// The provide functions are top-level, so the *RepositoryDefinition objects can call them too.

    /**
     * This helps to generate instances that implements [IAuthSettingsRepository]
     */
    fun provideAuthSettingsRepository(authSettingsDao: AuthSettingsDao): IAuthSettingsRepository {
        // The single<...> type argument, not the concrete class, is the key consumers must
        // request.
        return AuthSettingsRepository(authSettingsDao)
    }

    /**
     * Returns an instance implementing [ILoginRepository]
     */
    fun provideLoginRepository(): ILoginRepository {
        return LoginRepository()
    }

    /**
     * Returns an instance implementing [IStoreProcedureRepository]
     */
    fun provideStoreProcedureRepository(tokenReplacementDao: TokenReplacementDao): IStoreProcedureRepository {
        return StoreProcedureRepository(tokenReplacementDao)
    }

    /**
     * Returns an instance implementing [ITokenReplacementRepository]
     */
    fun provideTokenReplacementRepository(tokenReplacementDao: TokenReplacementDao): ITokenReplacementRepository {
        return TokenReplacementRepository(tokenReplacementDao)
    }

    /**
     * Returns an instance implementing [ITokenNameRepository]
     */
    fun provideTokenNameRepository(tokenNameDao: TokenNameDao): ITokenNameRepository {
        return TokenNameRepository(tokenNameDao)
    }

    /**
     * Returns an instance implementing [ICheckInOrOutRepository] tailored for [TrailerCheckIn] entity
     */
    fun provideTrailerCheckInRepository(trailerCheckInDao: TrailerCheckInDao): ICheckInOrOutRepository<TrailerCheckIn> {
        return TrailerCheckInRepository(trailerCheckInDao)
    }

    /**
     * Returns an instance implementing [ICheckInOrOutRepository] tailored for [TrailerCheckOut] entity
     */
    fun provideTrailerCheckOutRepository(trailerCheckOutDao: TrailerCheckOutDao): ICheckInOrOutRepository<TrailerCheckOut> {
        return TrailerCheckOutRepository(trailerCheckOutDao)
    }

    /**
     * Returns an instance implementing [ICheckInOrOutRepository] tailored for [BobtailCheckIn] entity
     */
    fun provideBobtailCheckInRepository(bobtailCheckInDao: BobtailCheckInDao): ICheckInOrOutRepository<BobtailCheckIn> {
        return BobtailCheckInRepository(bobtailCheckInDao)
    }

    /**
     * Returns an instance implementing [ICheckInOrOutRepository] tailored for [BobtailCheckOut] entity
     */
    fun provideBobtailCheckOutRepository(bobtailCheckOutDao: BobtailCheckOutDao): ICheckInOrOutRepository<BobtailCheckOut> {
        return BobtailCheckOutRepository(bobtailCheckOutDao)
    }

    /**
     * Returns an instance implementing [ICheckInOrOutRepository] tailored for [OtherCheckIn] entity
     */
    fun provideOtherCheckInRepository(otherCheckInDao: OtherCheckInDao): ICheckInOrOutRepository<OtherCheckIn> {
        return OtherCheckInRepository(otherCheckInDao)
    }

    /**
     * Returns an instance implementing [ICheckInOrOutRepository] tailored for [OtherCheckOut] entity
     */
    fun provideOtherCheckOutRepository(otherCheckOutDao: OtherCheckOutDao): ICheckInOrOutRepository<OtherCheckOut> {
        return OtherCheckOutRepository(otherCheckOutDao)
    }

internal val koinRepositoriesModule = module {
    // Each single is created lazily on first lookup and then reused for the container's lifetime.
    // get() resolves the DAO by its parameter type, so a module declaring that DAO must be loaded
    // or resolution fails at that first lookup.
    single<IAuthSettingsRepository> { provideAuthSettingsRepository(get()) }
    // LoginRepository takes no constructor dependencies here, so this binding needs no other
    // definition.
    single<ILoginRepository> { provideLoginRepository() }
    // This and the next definition both take a TokenReplacementDao, so both receive whatever the
    // one binding for that type resolves to.
    single<IStoreProcedureRepository> { provideStoreProcedureRepository(get()) }
    single<ITokenReplacementRepository> { provideTokenReplacementRepository(get()) }
    single<ITokenNameRepository> { provideTokenNameRepository(get()) }
    // Type arguments are erased at runtime, so Koin keys all six of these by
    // ICheckInOrOutRepository alone. The distinct names keep them from overriding each other.
    // Consumers must ask with exactly the same name string. A mismatch fails only at runtime, not
    // at compile time.
    single<ICheckInOrOutRepository<TrailerCheckIn>>(named("TrailerCheckInRepository")) { provideTrailerCheckInRepository(get()) }
    single<ICheckInOrOutRepository<TrailerCheckOut>>(named("TrailerCheckOutRepository")) { provideTrailerCheckOutRepository(get()) }
    single<ICheckInOrOutRepository<BobtailCheckIn>>(named("BobtailCheckInRepository")) { provideBobtailCheckInRepository(get()) }
    single<ICheckInOrOutRepository<BobtailCheckOut>>(named("BobtailCheckOutRepository")) { provideBobtailCheckOutRepository(get()) }
    single<ICheckInOrOutRepository<OtherCheckIn>>(named("OtherCheckInRepository")) { provideOtherCheckInRepository(get()) }
    single<ICheckInOrOutRepository<OtherCheckOut>>(named("OtherCheckOutRepository")) { provideOtherCheckOutRepository(get()) }
}
