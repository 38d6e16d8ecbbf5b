/*
 * Embeds the XML loader layout in Compose at full size. Its caption is set once when the view is
 * created, so a later textId is not applied, and visibility is set again on every update.
 */
package am.idram.library.more_screen.compose.composeUtil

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
fun SetLoadingView(visible: Boolean?, textId: Int = R.string.please_wait_key) {
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            val view = LayoutInflater.from(context).inflate(R.layout.loader_view, null)
            view.findViewById<AppCompatTextView>(R.id.txt_loader).text =
                getIdramString(context, textId)
            view
        },
        update = {
            if (visible != true) {
                // A null visible counts as hidden.
                it.hide()
            } else {
                it.show()
            }
        }
    )
}
