/*
 * Builds a CarrierVM for Koin and hands it back as ICarrierVM, with the stored-procedure
 * repository taken from the scope.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.view.carrier.CarrierVM
import com.syrimex.thehomedepot.view.carrier.ICarrierVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CarrierVMDefinition : Function2<Scope, ParametersHolder, ICarrierVM> {

    /**
     * Callers only see the ICarrierVM interface, so CarrierVM can change without touching
     * injection sites.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ICarrierVM = CarrierVM(
        scope.get<IStoreProcedureRepository>()
    )
}
