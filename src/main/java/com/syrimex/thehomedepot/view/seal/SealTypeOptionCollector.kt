/*
 * Collects the current flow of the check-in or check-out view model that matches typeOptionMain;
 * any other type collects nothing.
 */
package com.syrimex.thehomedepot.view.seal

import com.syrimex.thehomedepot.view.BaseActivity

internal suspend fun SealActivity.collectTypeOptions() {
    when (typeOptionMain) {
        BaseActivity.TypeOptionMain.TRAILER_IN -> {
            trailerCheckInVM.current.collect(SealTrailerInCollector(this))
        }

        BaseActivity.TypeOptionMain.TRAILER_OUT -> {
            trailerCheckOutVM.current.collect(SealTrailerOutCollector(this))
        }

        else -> {}
    }
}
