/*
 * Supplies a Koin factory lambda that builds AuditVM, exposed only as IAuditVM.
 */
package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.view.audit.AuditVM
import com.syrimex.thehomedepot.view.audit.IAuditVM

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call resolves IStoreProcedureRepository from the receiving Scope and ignores the
 * ParametersHolder argument.
 */
fun auditViewModelFactory(): Scope.(ParametersHolder) -> IAuditVM = {
    AuditVM(get<IStoreProcedureRepository>())
}
