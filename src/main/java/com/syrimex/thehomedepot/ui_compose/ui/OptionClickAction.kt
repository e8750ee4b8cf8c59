/*
 * Zero-argument callback that passes its stored index to clickOption, binding one option's
 * position.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import kotlin.Unit

internal class OptionClickAction(private val clickOption: (Int) -> Unit, private val index: Int) : Function0<Unit> {
    override operator fun invoke() {
        clickOption.invoke(index)
    }
}
