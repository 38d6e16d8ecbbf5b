/*
 * Shows a full-size loader view in Compose, labelled from a string resource and visible only while
 * the flag is exactly true.
 */
package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.util.hide
import am.idram.library.util.show

import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun SetLoadingView(b: Boolean?, textResId: Int = R.string.please_wait_key) {
    // The factory runs once, so a later textResId change is not applied. Update hides the view
    // whenever b is null or false.
    AndroidView(factory = {
        LayoutInflater.from(it).inflate(R.layout.loader_view, null).apply {
            val loader = findViewById<AppCompatTextView>(R.id.txt_loader)
            loader.text = getIdramString(it, textResId)
        }
    }, modifier = Modifier.fillMaxSize(),
        update = {
            if (b != true) it.hide() else it.show()
        })
}
