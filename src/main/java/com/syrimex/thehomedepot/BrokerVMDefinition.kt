/*
 * Gives Koin a factory function that builds a BrokerVM from the IStoreProcedureRepository it
 * resolves in the calling scope.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.view.broker.BrokerVM
import com.syrimex.thehomedepot.view.broker.IBrokerVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BrokerVMDefinition : Function2<Scope, ParametersHolder, IBrokerVM> {

    /**
     * Each call constructs a new BrokerVM, and scope.get throws if no IStoreProcedureRepository
     * can be resolved.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IBrokerVM = BrokerVM(
        scope.get<IStoreProcedureRepository>()
    )
}
