/*
 * Holds the search box text as a StateFlow for the screen to observe; typing and voice input both
 * overwrite it.
 */
package com.dalrevio.gatavasesearch

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SearchViewModel : ViewModel() {
    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    fun updateSearchQuery(query: String) {
        _searchQuery.value = query
    }

    /**
     * A null voice result leaves the current query untouched.
     */
    fun onVoiceResult(result: String?) {
        if (result != null) {
            _searchQuery.value = result
        }
    }
}
