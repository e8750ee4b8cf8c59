/*
 * Fills a LazyColumn with exactly two items: first a bordered column of summary rows built from
 * data, then a column of selectable rows built from options. A click on an option is reported
 * through clickOption with that option's position in the options list. Both columns carry the same
 * test tag.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.entities.ModelList
import com.syrimex.thehomedepot.ui_compose.theme.GrayLight

internal class SummaryOptionsViewLazyContent(
    private val data: List<ModelList>,
    private val options: List<ModelList>,
    private val clickOption : (Int) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        // Item 0 holds the summary rows, item 1 the selectable options
        lazyColumn.items(2) {
            when(it) {
                0 -> {
                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 5.dp, vertical = 5.dp)
                        .border(
                            width = 1.dp,
                            color = GrayLight,
                        )
                        .testTag(stringResource(R.string.tag_summary_item))
                    ) {
                        // The index ix goes to ItemSummary along with the two texts. An empty data
                        // list still draws the bordered box, with no rows inside.
                        data.forEachIndexed { ix, item ->
                            ItemSummary(item.txt1, item.txt2, ix)
                        }
                    }
                }
                1 -> {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag(stringResource(R.string.tag_summary_item))
                    ) {
                        // A click on the third option calls clickOption(2), because the value
                        // passed is the position in options and not a field of the item.
                        options.forEachIndexed { index, item ->
                            ItemOptionSummary(item.txt1, item.txt2, item.command) {
                                clickOption(index)
                            }
                        }
                    }
                }
            }
        }
    }
}
