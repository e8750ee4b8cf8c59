/*
 * Builds a SealVM for Koin, injecting the IStoreProcedureRepository resolved from the scope.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.view.seal.ISealVM
import com.syrimex.thehomedepot.view.seal.SealVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SealVMDefinition : Function2<Scope, ParametersHolder, ISealVM> {

    /**
     * Callers receive ISealVM; each call constructs a fresh SealVM after the repository is
     * resolved.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ISealVM = SealVM(
        scope.get<IStoreProcedureRepository>()
    )
}
