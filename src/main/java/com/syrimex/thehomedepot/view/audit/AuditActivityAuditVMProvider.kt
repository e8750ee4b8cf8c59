/*
 * Supplies the audit screen's IAuditVM as a no-argument function, so the Koin view model lookup
 * happens only when the function is invoked.
 */
package com.syrimex.thehomedepot.view.audit

import android.content.ComponentCallbacks
import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

class AuditActivityAuditVMProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: ParametersDefinition?
) : Function0<IAuditVM> {

    /**
     * The cast throws ClassCastException if the callbacks are not a ComponentActivity; qualifier,
     * owner and parameters go unchanged to Koin.
     */
    override fun invoke(): IAuditVM = (callbacks as ComponentActivity).getViewModel<IAuditVM>(
        qualifier,
        owner,
        parameters
    );

}
