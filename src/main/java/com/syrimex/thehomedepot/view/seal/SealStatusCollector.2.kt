package com.syrimex.thehomedepot.view.seal

import com.syrimex.thehomedepot.utils.logs.Log
import kotlinx.coroutines.flow.FlowCollector

class SealStatusCollector(private val activity: SealActivity): FlowCollector<ISealVM.Status> {
    override suspend fun emit(value: ISealVM.Status) {
        // Each status is only logged; no screen change follows from it.
        Log.d("SealActivity", "status=$value")
    }
}
