/*
 * Abstract ViewModel for TokenName records, with single and bulk insert, update, delete-all and a
 * Flow of the full list. None of the writes take a callback.
 */
package com.syrimex.thehomedepot.model.viewmodels.interfaces

import androidx.lifecycle.ViewModel
import com.syrimex.thehomedepot.model.database.TokenName
import kotlinx.coroutines.flow.Flow

abstract class ITokenNameVM : ViewModel() {
    abstract fun deleteAll()
    abstract fun insert(item: TokenName)
    abstract fun insertAll(items: List<TokenName>)
    abstract fun update(item: TokenName)
    abstract val all: Flow<List<TokenName>>
}
