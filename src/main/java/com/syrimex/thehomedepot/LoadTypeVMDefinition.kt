/*
 * Builds a LoadTypeVM for Koin, passing it the IStoreProcedureRepository resolved from the calling
 * scope.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.view.load_type.ILoadTypeVM
import com.syrimex.thehomedepot.view.load_type.LoadTypeVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoadTypeVMDefinition : Function2<Scope, ParametersHolder, ILoadTypeVM> {

    /**
     * The result is typed as ILoadTypeVM, and a missing repository definition makes scope.get
     * throw before construction.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ILoadTypeVM = LoadTypeVM(
        scope.get<IStoreProcedureRepository>()
    )
}
