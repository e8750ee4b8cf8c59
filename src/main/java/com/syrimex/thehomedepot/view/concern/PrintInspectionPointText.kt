/*
 * Gives a concern's inspection point as its display text, the same mapping
 * PickupInspectionPointText uses.
 */
package com.syrimex.thehomedepot.view.concern

import com.syrimex.thehomedepot.model.repositories.SPConcern

object PrintInspectionPointText: (SPConcern) -> CharSequence {
    override fun invoke(concern: SPConcern): CharSequence {
        return concern.inspectionPoint
    }
}
