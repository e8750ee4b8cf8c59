package com.syrimex.thehomedepot.ui_compose.ui

import com.syrimex.thehomedepot.model.entities.ModelList

/**
 * Class helper computing the key of a list item
 */
class ListItemKey(private val key: (position: Int, data: ModelList) -> Any, private val items: List<ModelList>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        // Index must be within items, or an IndexOutOfBoundsException is thrown.
        return key(index, items[index])
    }
}
