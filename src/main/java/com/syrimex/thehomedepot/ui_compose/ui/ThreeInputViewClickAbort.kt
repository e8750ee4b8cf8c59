/*
 * Zero-argument function object whose invoke calls clickAbort once and adds nothing else.
 */
package com.syrimex.thehomedepot.ui_compose.ui

private class ThreeInputViewClickAbort(private val clickAbort: ()->Unit) : () -> Unit {
                                override fun invoke() {
                                    clickAbort()
                                }
                            }
