/*
 * Composable function object that shows the fixed textLabel1 string in a Material Text, so it must
 * be called inside a composition.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

private class ThreeInputViewLabel1(private val textLabel1: String) {
                              @Composable
                              operator fun invoke() {
                                  Text(textLabel1)
                              }
                          }
