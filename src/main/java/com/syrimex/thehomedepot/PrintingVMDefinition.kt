/*
 * Koin definition that produces PrintingVM with its IStoreProcedureRepository dependency resolved
 * from the scope it runs in.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.view.printing.IPrintingVM
import com.syrimex.thehomedepot.view.printing.PrintingVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PrintingVMDefinition : Function2<Scope, ParametersHolder, IPrintingVM> {

    /**
     * A new PrintingVM is built per call, and the repository lookup throws when none is
     * registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IPrintingVM = PrintingVM(
        scope.get<IStoreProcedureRepository>()
    )
}
