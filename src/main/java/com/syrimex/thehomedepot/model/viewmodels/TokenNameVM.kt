/*
 * Passes token name reads and writes through to the repository. Reads come back as a Flow. Each
 * write is launched in the view model's scope, so callers get no result or completion signal, and
 * the write stops if that scope is cancelled.
 */
package com.syrimex.thehomedepot.model.viewmodels

import androidx.lifecycle.viewModelScope
import com.syrimex.thehomedepot.model.database.TokenName
import com.syrimex.thehomedepot.model.repositories.interfaces.ITokenNameRepository
import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITokenNameVM
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

class TokenNameVM(private val repository: ITokenNameRepository): ITokenNameVM() {
    override val all: Flow<List<TokenName>> get() {
        return repository.getAll()
    }

    override fun insertAll(items: List<TokenName>) {
        // No dispatcher is given, so the work starts on the scope's main-thread dispatcher, and
        // any move off the main thread must happen in the repository.
        viewModelScope.launch() {
            repository.insertAll(items)
        }
    }

    override fun insert(item: TokenName) {
        viewModelScope.launch() {
            repository.insert(item)
        }
    }

    override fun update(item: TokenName) {
        viewModelScope.launch() {
            repository.update(item)
        }
    }

    /**
     * Each call runs in its own coroutine, so nothing here makes a deleteAll finish before a later
     * insert starts.
     */
    override fun deleteAll() {
        viewModelScope.launch() {
            repository.deleteAll()
        }
    }
}
