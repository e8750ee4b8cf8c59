/*
 * Builds the bobtail check-out view model for Koin, pairing a named check-out repository with the
 * stored-procedure repository found in the calling scope.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.database.BobtailCheckOut
import com.syrimex.thehomedepot.model.repositories.interfaces.ICheckInOrOutRepository
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.model.viewmodels.BobtailCheckOutVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IBobtailCheckOutVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object BobtailCheckOutVMCreator: Function2<Scope, ParametersHolder, IBobtailCheckOutVM>{
    override fun invoke(scope: Scope, it: ParametersHolder): IBobtailCheckOutVM {
        // Every ICheckInOrOutRepository variant shares one erased class, so the
        // "BobtailCheckOutRepository" qualifier is what selects the BobtailCheckOut binding; a
        // name that matches no registration fails the lookup.
        return BobtailCheckOutVM(scope.get<ICheckInOrOutRepository<BobtailCheckOut>>(named("BobtailCheckOutRepository")), scope.get<IStoreProcedureRepository>())
    }

}
