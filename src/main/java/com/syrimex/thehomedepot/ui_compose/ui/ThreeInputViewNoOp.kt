/*
 * Singleton zero-argument callback whose invoke returns without doing anything.
 */
package com.syrimex.thehomedepot.ui_compose.ui

private object ThreeInputViewNoOp : () -> Unit {
                                override fun invoke() {
                                    // no op
                                }
                            }
