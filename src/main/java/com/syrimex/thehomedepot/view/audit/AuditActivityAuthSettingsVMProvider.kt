/*
 * Supplies the audit screen's IAuthSettingsVM as a no-argument function, deferring the Koin view
 * model lookup until it is invoked.
 */
package com.syrimex.thehomedepot.view.audit

import android.content.ComponentCallbacks
import androidx.activity.ComponentActivity
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IAuthSettingsVM
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AuditActivityAuthSettingsVMProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val owner: Function0<org.koin.androidx.viewmodel.ViewModelOwner>,
    private val parameters: org.koin.core.parameter.ParametersDefinition?
) : Function0<IAuthSettingsVM> {

    /**
     * Requires the callbacks to be a ComponentActivity, or the cast throws ClassCastException; the
     * qualifier, owner and parameters are forwarded unchanged to Koin's lookup.
     */
    override fun invoke(): IAuthSettingsVM = (callbacks as ComponentActivity).getViewModel<IAuthSettingsVM>(
        qualifier,
        owner,
        parameters
    );

}
