/*
 * Composable function object that shows the fixed textLabel3 string in a Material Text. Its invoke
 * must be called inside a composition.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

private class ThreeInputViewLabel3(private val textLabel3: String) {
                                    @Composable
                                    operator fun invoke() {
                                        Text(text = textLabel3)
                                    }
                                }
