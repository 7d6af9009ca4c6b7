/*
 * Robolectric tests that type into the search field, press Search, then read the URL the WebView
 * loaded through its shadow, checking query encoding, the empty query, and that system back
 * restores the typed text.
 */
package com.dalrevio.gatavasesearch

import android.view.View
import android.webkit.WebView
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun search(query: String): String? {
        rule.onNode(hasSetTextAction()).performTextReplacement(query)
        rule.onNodeWithText("Search").performClick()
        rule.waitForIdle()
        // The WebView is found among the decor view's focusables; single() fails unless exactly
        // one exists.
        val views = rule.activity.window.decorView.getFocusables(View.FOCUS_DOWN)
        return shadowOf(views.filterIsInstance<WebView>().single()).lastLoadedUrl
    }

    @Test
    fun searchOpensTheQueryPage() {
        // Space becomes %20 and & becomes %26; an empty query expects the bare address without q.
        assertEquals("https://web-portal.example/?q=cats%20%26%20dogs", search("cats & dogs"))
        rule.onNodeWithText("Back").performClick()
        assertEquals("https://web-portal.example", search(""))
    }

    @Test
    fun backReturnsToTheQuery() {
        search("cats")
        rule.onNodeWithText("Back").performClick()
        search("cats")
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.onNode(hasSetTextAction()).assertTextEquals("cats")
    }
}
