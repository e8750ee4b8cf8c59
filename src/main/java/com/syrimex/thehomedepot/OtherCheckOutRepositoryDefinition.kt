/*
 * Koin definition that produces the check-in-or-out repository for OtherCheckOut records, passing
 * provideOtherCheckOutRepository a dependency that get() resolves by its parameter type.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.database.OtherCheckOut
import com.syrimex.thehomedepot.model.repositories.interfaces.ICheckInOrOutRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val otherCheckOutRepositoryDefinition:Scope.(ParametersHolder)->ICheckInOrOutRepository<OtherCheckOut> = {
            provideOtherCheckOutRepository(get())
        }
