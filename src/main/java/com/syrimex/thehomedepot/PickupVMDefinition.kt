/*
 * Creates a PickupVM for Koin, handing it the stored-procedure repository looked up in the current
 * scope.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.view.pickup.IPickupVM
import com.syrimex.thehomedepot.view.pickup.PickupVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickupVMDefinition : Function2<Scope, ParametersHolder, IPickupVM> {

    /**
     * Each call returns a newly constructed PickupVM exposed only through its IPickupVM interface.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IPickupVM = PickupVM(
        scope.get<IStoreProcedureRepository>()
    )
}
