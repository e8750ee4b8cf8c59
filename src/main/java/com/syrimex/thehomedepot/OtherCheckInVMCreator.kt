/*
 * Builds the "other" check-in view model for Koin from a named check-in repository and the
 * stored-procedure repository found in the calling scope.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.database.OtherCheckIn
import com.syrimex.thehomedepot.model.repositories.interfaces.ICheckInOrOutRepository
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.model.viewmodels.OtherCheckInVM
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IOtherCheckInVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object OtherCheckInVMCreator: Function2<Scope, ParametersHolder, IOtherCheckInVM>{
    override fun invoke(scope: Scope, it: ParametersHolder): IOtherCheckInVM {
        // Since the type argument is erased, only the "OtherCheckInRepository" qualifier keeps
        // this lookup from resolving another check-in or check-out repository; it must match the
        // registered name exactly.
        return OtherCheckInVM(scope.get<ICheckInOrOutRepository<OtherCheckIn>>(named("OtherCheckInRepository")), scope.get<IStoreProcedureRepository>())
    }

}
