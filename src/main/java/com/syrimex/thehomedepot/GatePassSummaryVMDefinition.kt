/*
 * Supplies Koin with a way to build the gate pass summary view model, pulling
 * IStoreProcedureRepository from the scope and returning IGatePassSummaryVM.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.view.gate_pass_summary.GatePassSummaryVM
import com.syrimex.thehomedepot.view.gate_pass_summary.IGatePassSummaryVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GatePassSummaryVMDefinition : Function2<Scope, ParametersHolder, IGatePassSummaryVM> {

    /**
     * Every call builds a new GatePassSummaryVM, and scope.get throws when the repository type has
     * no definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IGatePassSummaryVM = GatePassSummaryVM(
        scope.get<IStoreProcedureRepository>()
    )
}
