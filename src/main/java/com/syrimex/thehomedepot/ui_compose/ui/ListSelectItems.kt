/*
 * Fills a lazy column with one row per list entry, drawing each row with the item composable that
 * matches the chosen list type. Every row shows a one-based position, gets full-width padding and
 * a test tag for its type, and sends taps to the click callback as the zero-based index, but only
 * while selection is enabled. A type with no matching branch still adds a row, but that row draws
 * nothing.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.entities.ModelList

/**
 * Helper class creating the items to display in the list
 */
internal class ListSelectItems(
    private val listData: List<ModelList>,
    private val typeList: TypeList,
    private val enableSelect: Boolean,
    private val clickOption: (Int) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // One lazy entry is added per element of listData, and an empty list adds none. No key is
        // given, so entries are identified by their position.
        lazyColumn.items(count = listData.size) { index: Int ->
            val item = listData[index]
            // --------------------------------------------------------------------------------
            //   Check the type of item they need to display
            // --------------------------------------------------------------------------------
            when (typeList) {
                TypeList.SIMPLE -> {
                    // remember keeps the same lambda across recompositions until enableSelect,
                    // clickOption or index changes, so the clickable modifier is not handed a new
                    // callback on every pass.
                    val onClick: () -> Unit = remember(enableSelect, clickOption, index) {
                        {
                            // The row stays clickable when selection is off. The tap is just
                            // dropped here, because enableSelect is checked when the tap happens,
                            // not when the modifier is built.
                            if (enableSelect) {
                                clickOption(index)
                            }
                        }
                    }
                    // index + 1 turns the zero-based lazy index into the number shown to the user.
                    // For example, the first row shows 1, while clickOption still gets 0.
                    ItemSimple(
                        data = item,
                        index = index + 1,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 5.dp, vertical = 5.dp)
                            .clickable(onClick = onClick)
                            .testTag(stringResource(id = R.string.tag_item_simple_list)),
                        enableSelect = enableSelect
                    )
                }
                // Wired the same way as the simple row, except that the padding is horizontal
                // only, with no vertical gap.
                TypeList.DETAIL -> {
                    val onClick: () -> Unit = remember(enableSelect, clickOption, index) {
                        {
                            if (enableSelect) {
                                clickOption(index)
                            }
                        }
                    }
                    ItemDetail(
                        data = item,
                        index = index + 1,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 5.dp)
                            .clickable(onClick = onClick)
                            .testTag(stringResource(id = R.string.tag_item_detail_list)),
                        enableSelect = enableSelect
                    )
                }
                // Detail-line rows use the same 5 dp padding on both axes as simple rows.
                TypeList.DETAIL_LINE -> {
                    val onClick: () -> Unit = remember(enableSelect, clickOption, index) {
                        {
                            if (enableSelect) {
                                clickOption(index)
                            }
                        }
                    }
                    ItemDetailLine(
                        data = item,
                        index = index + 1,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 5.dp, vertical = 5.dp)
                            .clickable(onClick = onClick)
                            .testTag(stringResource(id = R.string.tag_item_detail_line_list)),
                        enableSelect = enableSelect
                    )
                }
                // Detail-all rows follow the detail layout, with horizontal padding only and their
                // own test tag for UI tests.
                TypeList.DETAIL_ALL -> {
                    val onClick: () -> Unit = remember(enableSelect, clickOption, index) {
                        {
                            if (enableSelect) {
                                clickOption(index)
                            }
                        }
                    }
                    ItemDetailAll(
                        data = item,
                        index = index + 1,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 5.dp)
                            .clickable(onClick = onClick)
                            .testTag(stringResource(id = R.string.tag_item_detail_all_list)),
                        enableSelect = enableSelect
                    )
                }
                else -> {
                    // Nothing to do here
                }
            }
        }
    }
}
