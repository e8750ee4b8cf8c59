/*
 * Creates a DriverVM for Koin, injecting the IStoreProcedureRepository resolved from the current
 * scope.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.view.driver.DriverVM
import com.syrimex.thehomedepot.view.driver.IDriverVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DriverVMDefinition : Function2<Scope, ParametersHolder, IDriverVM> {

    /**
     * The repository is looked up per call, so the DriverVM gets whatever instance that scope
     * provides.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IDriverVM = DriverVM(
        scope.get<IStoreProcedureRepository>()
    )
}
