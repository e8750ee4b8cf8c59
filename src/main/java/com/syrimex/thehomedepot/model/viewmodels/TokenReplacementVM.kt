/*
 * Read-only view model that exposes every token replacement from the repository as a Flow and
 * offers no write operations.
 */
package com.syrimex.thehomedepot.model.viewmodels

import com.syrimex.thehomedepot.model.database.TokenReplacement
import com.syrimex.thehomedepot.model.repositories.interfaces.ITokenReplacementRepository
import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITokenReplacementVM
import kotlinx.coroutines.flow.Flow

class TokenReplacementVM(private val repository: ITokenReplacementRepository): ITokenReplacementVM() {
    /**
     * Fetched from the repository again on each property access, not kept in a field.
     */
    override val all: Flow<List<TokenReplacement>> get() {
        return repository.getAll()
    }
}
