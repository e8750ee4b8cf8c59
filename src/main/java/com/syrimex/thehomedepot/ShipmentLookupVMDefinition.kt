/*
 * Supplies Koin with a builder for ShipmentLookupVM, resolving IStoreProcedureRepository from the
 * scope and returning the view model as IShipmentLookupVM.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.view.shipment_lookup.IShipmentLookupVM
import com.syrimex.thehomedepot.view.shipment_lookup.ShipmentLookupVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShipmentLookupVMDefinition : Function2<Scope, ParametersHolder, IShipmentLookupVM> {

    /**
     * The repository must be resolvable in this scope, or scope.get throws and no view model is
     * created.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IShipmentLookupVM = ShipmentLookupVM(
        scope.get<IStoreProcedureRepository>()
    )
}
