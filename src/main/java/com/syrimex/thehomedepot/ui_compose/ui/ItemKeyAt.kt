/*
 * Turns a key function of (index, item) into the index-only key lambda that a lazy list asks for,
 * looking each item up in items.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import com.syrimex.thehomedepot.model.entities.ModelList

class ItemKeyAt(
    private val key: (Int, ModelList) -> Any,
    private val items: List<ModelList>,
) : (Int) -> Any{
    override fun invoke(index: Int): Any {
        // An index outside items throws IndexOutOfBoundsException; for example, index 3 on a
        // three-item list.
        return key(index, items[index])
    }
}
