/*
 * Constraint lambda that places a composable directly after _tvOut on the same row.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainAlongTvOut(private val _tvOut: ConstrainedLayoutReference): (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            // Linking both top and bottom to _tvOut's edges centres the element vertically against
            // _tvOut.
            top.linkTo(_tvOut.top)
            start.linkTo(_tvOut.end)
            bottom.linkTo(_tvOut.bottom)
        }
    }
}
