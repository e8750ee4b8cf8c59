/*
 * Maps a concern to its display text, which is its inspection point.
 */
package com.syrimex.thehomedepot.view.concern

import com.syrimex.thehomedepot.model.repositories.SPConcern

object PickupInspectionPointText: (SPConcern) -> CharSequence {
    override fun invoke(concern: SPConcern): CharSequence {
        return concern.inspectionPoint
    }
}
