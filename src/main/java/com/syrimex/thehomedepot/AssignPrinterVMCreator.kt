/*
 * Builds the assign-printer view model for Koin from the stored-procedure and auth-settings
 * repositories found in the calling scope.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.repositories.interfaces.IAuthSettingsRepository
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.view.assign_printer.AssignPrinterVM
import com.syrimex.thehomedepot.view.assign_printer.IAssignPrinterVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AssignPrinterVMCreator: Function2<Scope, ParametersHolder, IAssignPrinterVM>{
    override fun invoke(scope: Scope, it: ParametersHolder): IAssignPrinterVM {
        // Both repositories are looked up again on each call, so a missing binding for either type
        // fails only when this view model is requested.
        return AssignPrinterVM(scope.get<IStoreProcedureRepository>(), scope.get<IAuthSettingsRepository>())
    }

}
