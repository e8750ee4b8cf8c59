/*
 * Builds ShipmentSummaryVM, which sits in the view.trailer package, for Koin and exposes it as
 * IShipmentSummaryVM.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.view.trailer.IShipmentSummaryVM
import com.syrimex.thehomedepot.view.trailer.ShipmentSummaryVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShipmentSummaryVMDefinition : Function2<Scope, ParametersHolder, IShipmentSummaryVM> {
    /**
     * The repository is resolved from the scope on each call, and a new ShipmentSummaryVM is
     * constructed around it every time.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IShipmentSummaryVM = ShipmentSummaryVM(
        scope.get<IStoreProcedureRepository>()
    )
}
