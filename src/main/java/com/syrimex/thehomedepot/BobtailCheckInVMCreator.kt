/*
 * Builds the bobtail check-in view model for Koin from a check-in repository and the
 * stored-procedure repository found in the calling scope.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.database.BobtailCheckIn
import com.syrimex.thehomedepot.model.repositories.interfaces.ICheckInOrOutRepository
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.model.viewmodels.BobtailCheckInVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IBobtailCheckInVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object BobtailCheckInVMCreator: Function2<Scope, ParametersHolder, IBobtailCheckInVM>{
    override fun invoke(scope: Scope, it: ParametersHolder): IBobtailCheckInVM {
        // Koin keys bindings by class and qualifier, and the generic argument is erased, so the
        // "BobtailCheckInRepository" name must match its registration to pick this repository over
        // other check-in or check-out ones.
        return BobtailCheckInVM(scope.get<ICheckInOrOutRepository<BobtailCheckIn>>(named("BobtailCheckInRepository")), scope.get<IStoreProcedureRepository>())
    }

}
