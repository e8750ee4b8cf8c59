/*
 * Koin definition that builds a TractorVM around the IStoreProcedureRepository resolved in the
 * calling scope.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.view.tractor.ITractorVM
import com.syrimex.thehomedepot.view.tractor.TractorVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TractorVMDefinition : Function2<Scope, ParametersHolder, ITractorVM> {
    /**
     * A new TractorVM is returned per call as ITractorVM, and resolution throws if the repository
     * is unregistered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ITractorVM = TractorVM(
        scope.get<IStoreProcedureRepository>()
    )
}
