/*
 * Edits the query held in SearchViewModel and hands its current value to onQuery when Search is
 * pressed.
 */
package com.dalrevio.gatavasesearch

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

@Composable
fun SearchScreen(viewModel: SearchViewModel, onQuery: (String) -> Unit) {
    // collectAsState recomposes on each searchQuery emission, so edits round-trip through
    // updateSearchQuery.
    val query by viewModel.searchQuery.collectAsState()
    Column {
        TextField(value = query, onValueChange = viewModel::updateSearchQuery)
        Button(onClick = { onQuery(query) }) {
            Text("Search")
        }
    }
}
