/*
 * Koin definition that produces the check-in-or-out repository for OtherCheckIn records, passing
 * provideOtherCheckInRepository a dependency that get() resolves by its parameter type.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.database.OtherCheckIn
import com.syrimex.thehomedepot.model.repositories.interfaces.ICheckInOrOutRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val otherCheckInRepositoryDefinition:Scope.(ParametersHolder)->ICheckInOrOutRepository<OtherCheckIn> = {
            provideOtherCheckInRepository(get())
        }
