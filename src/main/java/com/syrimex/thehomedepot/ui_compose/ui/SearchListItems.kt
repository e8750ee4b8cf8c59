/*
 * Adds the rows of a lazy search list. For each entry in listData it adds one full-width item with
 * 5 dp padding, and typeList picks the composable: DETAIL_LINE uses SearchItemDetailLine, and
 * every other value uses SearchItemSimple. Each row shows a 1-based position number, while a click
 * reports the 0-based index to clickOption.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.syrimex.thehomedepot.model.entities.ModelList

private class SearchListItems(
    private val listData: List<ModelList>,
    private val typeList: TypeList,
    private val clickOption: (Int) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Adds one lazy item per element of listData, so an empty list adds no rows.
        scope.items(
            count = listData.size,
        ) { index ->
            val item = listData[index]
            when(typeList){
                TypeList.SIMPLE -> SearchItemSimple(
                    list = item,
                    index = index + 1,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 5.dp, vertical = 5.dp)
                        .clickable(
                            onClick = remember(clickOption, index) {
                                { clickOption(index) }
                            }
                        ),
                )

                TypeList.DETAIL_LINE -> SearchItemDetailLine(
                    list = item,
                    index = index + 1,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 5.dp, vertical = 5.dp)
                        .clickable(
                            onClick = remember(clickOption, index) {
                                { clickOption(index) }
                            }
                        ),
                )

                else -> SearchItemSimple(
                    list = item,
                    index = index + 1,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 5.dp, vertical = 5.dp)
                        .clickable(
                            onClick = remember(clickOption, index) {
                                { clickOption(index) }
                            }
                        ),
                )
            }
        }
    }

}
