/*
 * Abstract ViewModel exposing only a Flow of all TokenReplacement records, with no write methods.
 */
package com.syrimex.thehomedepot.model.viewmodels.interfaces

import androidx.lifecycle.ViewModel
import com.syrimex.thehomedepot.model.database.TokenReplacement
import kotlinx.coroutines.flow.Flow

abstract class ITokenReplacementVM : ViewModel() {
    abstract val all: Flow<List<TokenReplacement>>
}
