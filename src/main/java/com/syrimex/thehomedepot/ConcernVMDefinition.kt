/*
 * Koin definition that creates a ConcernVM, resolving its single constructor dependency,
 * IStoreProcedureRepository, from the scope passed in.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.view.concern.ConcernVM
import com.syrimex.thehomedepot.view.concern.IConcernVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConcernVMDefinition : Function2<Scope, ParametersHolder, IConcernVM> {

    /**
     * A fresh ConcernVM is built on every invocation, and resolution of the repository fails if
     * nothing is registered for it.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IConcernVM = ConcernVM(
        scope.get<IStoreProcedureRepository>()
    )
}
