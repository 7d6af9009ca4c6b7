/*
 * Builds the app's navigation. A saveable back stack starts at the search route, and NavDisplay
 * maps each key to a screen and lays them out through the list-detail strategy: Search as the list
 * pane, Browser as the detail pane. Submitting a query pushes a Browser key built from it. System
 * back and the browser's own back action both pop the top key.
 */
package com.dalrevio.gatavasesearch

import android.net.Uri
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.navigation3.ListDetailSceneStrategy
import androidx.compose.material3.adaptive.navigation3.rememberListDetailSceneStrategy
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay

@Composable
fun DalrevioNavHost() {
    // The stack is saved through the keys' serialization, so it survives recreation; it starts out
    // holding only Search.
    val backStack = rememberNavBackStack(NavRoute.Search)
    val listDetailStrategy = rememberListDetailSceneStrategy<NavKey>()

    NavDisplay(
        backStack = backStack,
        onBack = { backStack.removeLastOrNull() },
        entryDecorators = listOf(
            rememberSaveableStateHolderNavEntryDecorator()
        ),
        sceneStrategies = listOf(listDetailStrategy),
        entryProvider = { key ->
            when (key) {
                // The list-pane metadata lets the strategy show Search beside a Browser entry when
                // space allows; the placeholder fills the detail pane until one is pushed.
                NavRoute.Search -> NavEntry(
                    key,
                    metadata = ListDetailSceneStrategy.listPane(
                        detailPlaceholder = { Text("Select a website to browse") }
                    )
                ) {
                    val viewModel: SearchViewModel = viewModel()
                    // An empty query opens the portal's home page; otherwise the query is
                    // percent-encoded into the q parameter, so "a b" becomes q=a%20b. Each
                    // submission adds a new Browser entry on top instead of replacing the current
                    // one.
                    SearchScreen(
                        viewModel = viewModel,
                        onQuery = { query ->
                            val url = if (query.isEmpty()) {
                                "https://web-portal.example"
                            } else {
                                "https://web-portal.example/?q=${Uri.encode(query)}"
                            }
                            backStack.add(NavRoute.Browser(url))
                        }
                    )
                }

                is NavRoute.Browser -> NavEntry(
                    key,
                    metadata = ListDetailSceneStrategy.detailPane()
                ) {
                    // The in-screen back action removes this entry just as system back does.
                    BrowserScreen(
                        url = key.url,
                        onBack = { backStack.removeLastOrNull() }
                    )
                }

                else -> error("Unknown route: $key")
            }
        }
    )
}
