/*
 * Koin definition that builds GatePassVM around the IStoreProcedureRepository found in the scope
 * and exposes it as IGatePassVM.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.view.gate_pass.GatePassVM
import com.syrimex.thehomedepot.view.gate_pass.IGatePassVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GatePassVMDefinition : Function2<Scope, ParametersHolder, IGatePassVM> {
    /**
     * Construction happens on every call, and the repository lookup must succeed before the view
     * model is created.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IGatePassVM = GatePassVM(
        scope.get<IStoreProcedureRepository>()
    )
}
