/*
 * Shows a Back button above a full-size WebView that loads url; Back only calls onBack.
 */
package com.dalrevio.gatavasesearch

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun BrowserScreen(url: String, onBack: () -> Unit) {
    Column {
        Button(onClick = onBack) {
            Text("Back")
        }
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // A plain WebViewClient keeps link navigation inside this WebView rather than
                    // another app.
                    webViewClient = WebViewClient()
                    // The factory runs once, so a later url change does not reload.
                    loadUrl(url)
                }
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}
