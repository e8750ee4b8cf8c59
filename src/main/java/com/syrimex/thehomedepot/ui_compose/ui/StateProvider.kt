/*
 * Supplies one preview parameter: a MutableState holding a click handler that ignores its click
 * type and both ints.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.syrimex.thehomedepot.view.BaseActivity

/**
 * Gives previews a no-op key handler state.
 */
class StateProvider : PreviewParameterProvider<MutableState<(BaseActivity.ClickType, Int, Int) -> Unit>> {
    override val values = sequenceOf(mutableStateOf<(BaseActivity.ClickType, Int, Int) -> Unit>({ _, _, _ -> }))
}
