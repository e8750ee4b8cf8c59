/*
 * Composable function object that shows the fixed textLabel2 string in a Material Text, so it must
 * be called inside a composition.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

private class ThreeInputViewLabel2(private val textLabel2: String) {
                            @Composable
                            operator fun invoke() {
                                Text(text = textLabel2)
                            }
                        }
