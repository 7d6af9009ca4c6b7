/*
 * Serializable back-stack keys: the search screen, and a browser page that carries the URL to
 * load.
 */
package com.dalrevio.gatavasesearch

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
sealed interface NavRoute : NavKey {
    @Serializable
    data object Search : NavRoute
    
    @Serializable
    data class Browser(val url: String) : NavRoute
}
