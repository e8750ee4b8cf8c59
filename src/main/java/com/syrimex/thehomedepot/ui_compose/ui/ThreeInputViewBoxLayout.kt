/*
 * Constraint block that centers a child vertically between the bottom of boxInput and the bottom
 * of the parent. No size is set, so the child keeps its content size.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ThreeInputViewBoxLayout(private val boxInput: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
                    override fun invoke(constrainAs: ConstrainScope) {
                        constrainAs.run {
                            top.linkTo(boxInput.bottom)
                            bottom.linkTo(parent.bottom)
                        }
                    }

                }
