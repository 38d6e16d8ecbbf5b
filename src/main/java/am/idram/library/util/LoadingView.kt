/*
 * Embeds an inflated XML loading layout in Compose via AndroidView, filling the available space
 * with 40dp padding. The factory sets its text once; update reruns on recomposition to toggle
 * visibility.
 */
package am.idram.library.util

import am.idram.library.R

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun SetLoadingView(visible: Boolean?, @StringRes textRes : Int = R.string.please_wait_key){
    // The factory runs once, so a later textRes change leaves the text unchanged.
    AndroidView(factory = {
        val loadingView = LayoutInflater.from(it).inflate(R.layout.loader_view, null)
        loadingView.findViewById<AppCompatTextView>(R.id.txt_loader).text = it.getIdramString(textRes)
        loadingView
    }, modifier = Modifier
        .fillMaxSize()
        .padding(40.dp), update = {
        if(visible!= true){
            // Null counts as hidden: only true shows the loader.
            it.hide()
        } else {
            it.show()
        }
    })
}
